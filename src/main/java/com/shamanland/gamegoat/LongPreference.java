package com.shamanland.gamegoat;

import android.content.SharedPreferences;

/**
 * A long kept in the preferences under key.
 */
public final class LongPreference {
    public final PreferencesProvider<SharedPreferences> store;
    public final String key;

    public LongPreference(PreferencesProvider<SharedPreferences> store, String key) {
        this.store = store;
        this.key = key;
    }
}
