/*
 * Wraps the app's private-mode shared preferences in a PreferencesStore, and each call to call
 * returns a new store.
 */
package com.shamanland.gamegoat;

import android.content.Context;

public final class SharedPreferencesFactory implements ValueFactory {
    public final Context context;

    public SharedPreferencesFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        return new PreferencesStore(context.getSharedPreferences("", Context.MODE_PRIVATE));
    }
}
