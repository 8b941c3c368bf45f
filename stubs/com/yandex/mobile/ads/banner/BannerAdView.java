// Stand-in for the Yandex Mobile Ads SDK's banner view (the SDK is not served): a load fails
// unless a test has set fills, then it loads an empty view.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends FrameLayout {
    public static boolean fills;

    public int gravity;
    public String adUnitId;
    public AdSize adSize;
    public BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (fills) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(new AdRequestError());
        }
    }
}
