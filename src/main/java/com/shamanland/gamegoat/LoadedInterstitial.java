package com.shamanland.gamegoat;

import android.app.Activity;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

/**
 * A loaded Yandex interstitial; its listener runs onDismiss when the ad is closed.
 */
public final class LoadedInterstitial implements InterstitialEvent {
    public final InterstitialAd ad;
    public Runnable onDismiss;

    public LoadedInterstitial(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final boolean show(Activity activity, Runnable onStart, Runnable onEnd) {
        onDismiss = onEnd;
        ad.show();
        return true;
    }
}
