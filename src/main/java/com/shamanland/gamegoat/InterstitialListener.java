/*
 * Turns interstitial load and dismiss events into callbacks. A successful load wraps the ad in a
 * LoadedInterstitial, keeps it in loadedAd and passes it to callback; a failed load passes null.
 * All other events are ignored.
 */
package com.shamanland.gamegoat;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public final class InterstitialListener implements InterstitialAdEventListener {

    public final AdResultCallback<InterstitialEvent, Void> callback;

    public final InterstitialAd ad;

    /**
     * Null until onAdLoaded runs; kept so that onAdDismissed can reach the same wrapper's
     * onDismiss.
     */
    public LoadedInterstitial loadedAd;

    public InterstitialListener(AdResultCallback<InterstitialEvent, Void> callback, InterstitialAd ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void onAdLoaded() {
        this.callback.onResult(loadedAd = new LoadedInterstitial(ad));
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError error) {
        callback.onResult(null);
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdDismissed() {
        // Dismissal is forwarded only after a successful load and only if the wrapper's onDismiss
        // has been set by then; otherwise it is dropped.
        if (loadedAd != null && loadedAd.onDismiss != null) {
            loadedAd.onDismiss.run();
        }
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onLeftApplication() {
    }

    @Override
    public final void onReturnedToApplication() {
    }

    @Override
    public final void onImpression(ImpressionData impressionData) {
    }
}
