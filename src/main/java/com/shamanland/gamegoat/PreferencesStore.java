/*
 * Mirrors the level and rating ints from SharedPreferences into observable states. The constructor
 * seeds both from the stored values, 0 when a key is absent, and registers the store as a change
 * listener. After that, a write to either key through these preferences reaches observers through
 * onSharedPreferenceChanged, including a RATING write made elsewhere.
 */
package com.shamanland.gamegoat;

import android.content.SharedPreferences;

/**
 * The app's preferences, with the values screens observe: the bots' level (0..3) and the rating.
 */
public final class PreferencesStore implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String LEVEL = "level";
    public static final String RATING = "rating";

    public final SharedPreferences prefs;
    public final ObservableState<Integer> level;
    public final ObservableState<Integer> rating;

    public PreferencesStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.level = new ObservableState<>(prefs.getInt(LEVEL, 0));
        this.rating = new ObservableState<>(prefs.getInt(RATING, 0));
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public final ObservableState<Integer> level() {
        return level;
    }

    public final ObservableState<Integer> getRating() {
        return rating;
    }

    /**
     * Only writes the preference. The level state changes later, when the change listener fires,
     * not in this method.
     */
    public final void setLevel(int value) {
        prefs.edit().putInt(LEVEL, value).apply();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (LEVEL.equals(key)) {
            level.update(prefs.getInt(LEVEL, 0));
        } else if (RATING.equals(key)) {
            rating.update(prefs.getInt(RATING, 0));
        }
    }
}
