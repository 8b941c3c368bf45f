package com.shamanland.gamegoat;

/**
 * The host AppLovin's full-screen ad is made for; the ad is shown over the activity given to
 * show, so the host carries nothing.
 */
public enum FullscreenAdHost {
    INSTANCE
}
