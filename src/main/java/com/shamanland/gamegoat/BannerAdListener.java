/*
 * Turns banner view load events into a single callback result. A successful load passes the
 * MaxAdView itself, and a failed load passes null. All other banner events are ignored.
 */
package com.shamanland.gamegoat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final AdResultCallback callback;
    public final MaxAdView view;

    public BannerAdListener(AdResultCallback adCallback, MaxAdView maxAdView) {
        this.callback = adCallback;
        this.view = maxAdView;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Null is the only failure signal, because the ad unit id and the error are dropped.
        this.callback.onResult(null);
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // The callback receives the view to attach, not the MaxAd describing the loaded ad.
        this.callback.onResult(this.view);
    }
}
