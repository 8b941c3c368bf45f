package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * An ad network's entry point: loads banners and interstitials. Each result is null when nothing
 * was had. Its lifecycle keeps its loads observed. Call on the main thread.
 */
public interface AdBackend extends LifecycleOwner {
    Deferred<View> loadBanner(Context context, AdUnit config, Point sizeDp);

    /**
     * Show the result through AdProxyActivity.createIntent.
     */
    Deferred<InterstitialEvent> loadInterstitial(AdUnit config);
}
