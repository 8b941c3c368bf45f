package com.shamanland.gamegoat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The interstitial wrappers by placement name, kept for the app's life, and the time an
 * interstitial was last shown.
 */
public final class InterstitialCache {
    public final Context context;
    public final PreferencesProvider<AdPlacementConfig> adConfig;
    public final PreferencesProvider<LongPreference> lastShown;
    public final Map<String, Object> wrappers = new HashMap<>();

    public InterstitialCache(Context context, PreferencesProvider<AdPlacementConfig> adConfig,
            PreferencesProvider<SharedPreferences> prefs) {
        this.context = context;
        this.adConfig = adConfig;
        this.lastShown = new PreferencesProvider<>(() -> new LongPreference(prefs, "interstitial_last_shown"));
    }
}
