/*
 * Turns banner load events into one callback result: the loaded view on success, or null on
 * failure. Click, leave, return and impression events are ignored.
 */
package com.shamanland.gamegoat;

import android.view.View;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class BannerListener implements BannerAdEventListener {

    public final AdResultCallback<View, Void> callback;

    public final BannerAdView view;

    public BannerListener(AdResultCallback<View, Void> callback, BannerAdView view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAdLoaded() {
        callback.onResult(view);
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError error) {
        // Callers must treat null as a failed load; the error detail is dropped here.
        callback.onResult(null);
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
