package com.shamanland.gamegoat;

import android.app.Activity;

/**
 * A loaded full-screen ad. show starts it over the activity and returns false when it could not;
 * onStart runs once it is on screen, onEnd once it is closed or failed to show.
 */
public interface InterstitialEvent {
    boolean show(Activity activity, Runnable onStart, Runnable onEnd);
}
