/*
 * Plugs the AppLovin MAX SDK into the ReadyAwareFragment contract. createView builds and loads a
 * banner view, and loadData loads an interstitial. Each of them hands its callback to a listener
 * that reports the loaded ad, or null on failure. setReadyListener either initializes the SDK
 * through startSdk or, when AdTestMode is enabled, skips that and runs a TaskRunnable on a new
 * thread. In test mode, both ad loads use the constant ids below instead of adConfig.unit.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinAdProvider extends ReadyAwareFragment {
    /**
     * These ids replace adConfig.unit only when AdTestMode is enabled.
     */
    public static final String bannerAdUnitId = String.valueOf(8821488877876696969L);
    public static final String interstitialAdUnitId = String.valueOf(-3933423444033076544L);
    public final Context context;

    public AppLovinAdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final void createView(Context context, AdUnit adConfig, Point point, AdResultCallback<View, Void> adCallback) {
        // Both the test-mode check and the view use the Context argument, not the stored field.
        MaxAdView maxAdView = new MaxAdView(AdTestMode.isEnabled(context) ? bannerAdUnitId : adConfig.unit, context);
        maxAdView.setGravity(Gravity.CENTER);
        maxAdView.setListener(new BannerAdListener(adCallback, maxAdView));
        // adCallback gets its result only through BannerAdListener, which passes the loaded view
        // or null.
        maxAdView.loadAd();
    }

    @Override
    public final void loadData(AdUnit adConfig, AdResultCallback<InterstitialEvent, Void> adCallback) {
        // Unlike createView, this path uses the provider's own context for both the test-mode
        // check and the SDK instance.
        MaxFullscreenAdImpl maxFullscreenAdImpl = new MaxFullscreenAdImpl(AdTestMode.isEnabled(this.context) ? interstitialAdUnitId : adConfig.unit, MaxAdFormat.INTERSTITIAL, FullscreenAdHost.INSTANCE, "MaxInterstitialAd", AppLovinSdk.getInstance(this.context).coreSdk);
        maxFullscreenAdImpl.setListener(new InterstitialAdListener(adCallback, maxFullscreenAdImpl));
        maxFullscreenAdImpl.loadAd(null);
    }

    @Override
    public final void setReadyListener(AdResultCallback<Boolean, Void> adCallback) {
        if (AdTestMode.isEnabled(this.context)) {
            // In test mode SDK initialization never happens, and the callback is handed to a
            // TaskRunnable on a fresh thread instead.
            new Thread(new TaskRunnable(this, adCallback, null, 3)).start();
            return;
        }
        startSdk(adCallback);
    }

    public final void startSdk(AdResultCallback<Boolean, Void> adCallback) {
        // The mediation provider is set on the SDK instance before initializeSdk is called, so it
        // is in place when initialization starts.
        AppLovinSdk.getInstance(this.context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this.context, new CallbackAdapter(this, adCallback, 3));
    }
}
