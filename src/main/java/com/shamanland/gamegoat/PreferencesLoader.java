/*
 * Opens the private SharedPreferences file named analytics on every call; PreferencesProvider.get
 * keeps the first result it gets.
 */
package com.shamanland.gamegoat;

import android.content.Context;

/**
 * The analytics run counters' own preferences file.
 */
public final class PreferencesLoader implements ValueFactory {
    public final Context context;

    public PreferencesLoader(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        return context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }
}
