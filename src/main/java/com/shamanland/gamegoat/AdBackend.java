package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Point;

import androidx.lifecycle.LiveData;

/**
 * An ad network's entry point: loads banners (and, with the ads issue, interstitials).
 */
public interface AdBackend {
    LiveData<Object> loadBanner(Context context, AdConfig2 config, Point sizeDp);
}
