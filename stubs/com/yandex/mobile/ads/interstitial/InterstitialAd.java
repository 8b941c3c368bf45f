// Stand-in for the Yandex Mobile Ads SDK's interstitial (the SDK is not served): a load fails
// unless a test has set fills; show only counts, and a test closes the ad through the listener.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public final class InterstitialAd {
    public static boolean fills;

    public String adUnitId;
    public InterstitialAdEventListener listener;
    public int shows;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (fills) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(new AdRequestError());
        }
    }

    public void show() {
        shows++;
    }
}
