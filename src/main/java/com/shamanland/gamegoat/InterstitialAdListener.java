/*
 * The callback is called once per load outcome, with either a MaxInterstitial wrapping the
 * fullscreen ad given at construction or null. Display-failed and hidden events reach the wrapper
 * only after a successful load, and only when the matching runnable on it is non-null. Clicks and
 * displays are not forwarded.
 */
package com.shamanland.gamegoat;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Reports an interstitial load to the callback, then sends display-failed and hidden events to the
 * MaxInterstitial it created.
 */
public final class InterstitialAdListener implements MaxAdListener {
    public final MaxFullscreenAdImpl ad;
    /**
     * Null until onAdLoaded runs, and replaced by a new wrapper on each later load callback.
     */
    public MaxInterstitial loadedAd;
    public final AdResultCallback callback;

    public InterstitialAdListener(AdResultCallback adCallback, MaxFullscreenAdImpl maxFullscreenAdImpl) {
        this.callback = adCallback;
        this.ad = maxFullscreenAdImpl;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // The field is read once so that the null check and the use see the same wrapper.
        MaxInterstitial interstitial = this.loadedAd;
        if (interstitial == null) {
            return;
        }
        Runnable runnable = interstitial.onDisplayFailed;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        MaxInterstitial interstitial = this.loadedAd;
        if (interstitial == null) {
            return;
        }
        Runnable runnable = interstitial.onHidden;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // After a failure, loadedAd is never set, so later events on this ad are ignored.
        this.callback.onResult(null);
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // The wrapper holds the impl passed to the constructor, not the MaxAd argument.
        MaxInterstitial interstitial = new MaxInterstitial(this.ad);
        this.loadedAd = interstitial;
        // This is the same object later consulted for onDisplayFailed and onHidden, so runnables
        // set on it by the callback's receiver take effect.
        this.callback.onResult(interstitial);
    }
}
