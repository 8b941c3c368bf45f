package com.shamanland.gamegoat;

import android.content.Context;

/**
 * One interstitial placement. Loading through the ad backend comes with the ads; until then a
 * load never completes, so the action waiting for the ad goes on after its timeout.
 */
public final class InterstitialWrapper {
    public final Context context;
    public final PreferencesProvider<LongPreference> lastShown;
    public final AdConfig2 unit;
    public Deferred<Object> loading;

    public InterstitialWrapper(Context context, PreferencesProvider<LongPreference> lastShown, AdConfig2 unit) {
        this.context = context;
        this.lastShown = lastShown;
        this.unit = unit;
    }

    /**
     * The loaded ad; repeated calls share one load.
     */
    public final Deferred<Object> load() {
        if (loading == null) {
            loading = new Deferred<>();
        }
        return loading;
    }
}
