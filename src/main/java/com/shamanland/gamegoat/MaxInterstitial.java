package com.shamanland.gamegoat;

import android.app.Activity;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

/**
 * A loaded AppLovin interstitial; its listener runs onHidden when the ad is closed and
 * onDisplayFailed when it could not be shown.
 */
public final class MaxInterstitial implements InterstitialEvent {
    public final MaxFullscreenAdImpl ad;
    public Runnable onDisplayFailed;
    public Runnable onHidden;

    public MaxInterstitial(MaxFullscreenAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public final boolean show(Activity activity, Runnable onStart, Runnable onEnd) {
        onDisplayFailed = onEnd;
        onHidden = onEnd;
        ad.showAd(activity);
        return true;
    }
}
