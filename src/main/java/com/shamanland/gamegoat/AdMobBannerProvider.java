/*
 * Connects the ads SDK to the ReadyAwareFragment contract: setReadyListener starts the SDK and
 * reports readiness through SdkInitCallback, createView builds and loads a banner, and loadData
 * loads an interstitial. Results arrive asynchronously: BannerListener hands the banner view or
 * null to the view callback, and InterstitialListener hands a LoadedInterstitial or null to the
 * data callback. When AdTestMode.isEnabled returns true, both ad kinds use the demo unit ids
 * instead of config.unit.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public final class AdMobBannerProvider extends ReadyAwareFragment {

    /**
     * Banner unit id used instead of config.unit whenever AdTestMode.isEnabled returns true.
     */
    public static final String DEMO_BANNER_AD_UNIT_ID = new String(new char[]{
            'R', '-', 'M', '-', 'D', 'E', 'M', 'O', '-', '3', '2', '0', 'x', '5', '0', '-', 'a', 'p', 'p', '_', 'i', 'n', 's', 't', 'a', 'l', 'l'
    });

    /**
     * Interstitial counterpart of the demo banner id, picked in loadData under the same test-mode
     * check.
     */
    public static final String DEMO_INTERSTITIAL_AD_UNIT_ID = new String(new char[]{
            'R', '-', 'M', '-', 'D', 'E', 'M', 'O', '-', 'i', 'n', 't', 'e', 'r', 's', 't', 'i', 't', 'i', 'a', 'l'
    });

    /**
     * Used for SDK startup and interstitial creation; banners are built with the context passed to
     * createView instead.
     */
    public final Context appContext;

    public AdMobBannerProvider(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public final void setReadyListener(AdResultCallback<Boolean, Void> callback) {
        MobileAds.initialize(appContext, new SdkInitCallback(callback));
    }

    @Override
    public final void createView(Context context, AdUnit config, Point windowSize, AdResultCallback<View, Void> callback) {
        BannerAdView adView = new BannerAdView(context);

        adView.setGravity(Gravity.CENTER);
        adView.setAdUnitId(AdTestMode.isEnabled(context) ? DEMO_BANNER_AD_UNIT_ID : config.unit);

        // Takes the first size whose width and height both fit the window, trying the widest
        // first; e.g. a 360x640 window fails 728x90 and 400x240 and gets 320x100. If no branch
        // matches, as for a 250x200 window, no size is set.
        if (windowSize.x >= 728 && windowSize.y >= 90) {
            adView.setAdSize(AdSize.BANNER_728x90);
        } else if (windowSize.x >= 400 && windowSize.y >= 240) {
            adView.setAdSize(AdSize.BANNER_400x240);
        } else if (windowSize.x >= 320 && windowSize.y >= 100) {
            adView.setAdSize(AdSize.BANNER_320x100);
        } else if (windowSize.x >= 320 && windowSize.y >= 50) {
            adView.setAdSize(AdSize.BANNER_320x50);
        } else if (windowSize.x >= 300 && windowSize.y >= 300) {
            adView.setAdSize(AdSize.BANNER_300x300);
        } else if (windowSize.x >= 300 && windowSize.y >= 250) {
            adView.setAdSize(AdSize.BANNER_300x250);
        } else if (windowSize.x >= 240 && windowSize.y >= 400) {
            adView.setAdSize(AdSize.BANNER_240x400);
        }

        // The listener keeps the view so it can hand it to callback once loading ends.
        BannerAdEventListener adListener = new BannerListener(callback, adView);

        adView.setBannerAdEventListener(adListener);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Loading runs asynchronously, so createView returns before callback is called.
        adView.loadAd(adRequest);
    }

    @Override
    public final void loadData(AdUnit config, AdResultCallback<InterstitialEvent, Void> callback) {
        InterstitialAd interstitialAd = new InterstitialAd(appContext);

        interstitialAd.setAdUnitId(AdTestMode.isEnabled(appContext) ? DEMO_INTERSTITIAL_AD_UNIT_ID : config.unit);

        // The listener keeps the ad so a successful load can wrap it and later dismiss events can
        // be forwarded.
        InterstitialAdEventListener listener = new InterstitialListener(callback, interstitialAd);

        interstitialAd.setInterstitialAdEventListener(listener);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
}
