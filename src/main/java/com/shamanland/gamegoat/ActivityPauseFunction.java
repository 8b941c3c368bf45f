/*
 * Runs a fixed pause sequence when applied and ignores its input. It pauses content only if the
 * request asks for it, then always suspends rendering and pauses the control, and returns whatever
 * the loader produces.
 */
package com.shamanland.gamegoat;

public final class ActivityPauseFunction implements ResultTransform {
    public final CloseControl interstitialAdActivity;
    public final Request interstitialAdController;
    public final ResultLoader skNativeAdLoader;

    public ActivityPauseFunction(CloseControl interstitialAdActivity, Request interstitialAdController, ResultLoader skNativeAdLoader) {
        this.interstitialAdActivity = interstitialAdActivity;
        this.interstitialAdController = interstitialAdController;
        this.skNativeAdLoader = skNativeAdLoader;
    }

    @Override
    public final Object apply(Object input) {
        if (interstitialAdController.shouldPauseContent) {
            interstitialAdActivity.pauseContent();
        }
        // These two calls run whether or not pauseContent ran above.
        interstitialAdActivity.suspendRendering();
        interstitialAdActivity.onPause();
        return skNativeAdLoader.load();
    }
}
