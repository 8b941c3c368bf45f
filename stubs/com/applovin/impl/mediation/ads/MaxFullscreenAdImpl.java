// Stand-in for the AppLovin MAX SDK's full-screen ad (the SDK is not served): it never fills.
package com.applovin.impl.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public final class MaxFullscreenAdImpl {
    public final String adUnitId;
    public MaxAdListener listener;

    public MaxFullscreenAdImpl(String adUnitId, MaxAdFormat format, Object host, String tag, Object coreSdk) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity) {
        listener.onAdLoadFailed(adUnitId, null);
    }

    public void showAd(Activity activity) {
        listener.onAdDisplayFailed(null, null);
    }
}
