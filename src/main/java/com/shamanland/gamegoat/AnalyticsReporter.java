package com.shamanland.gamegoat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Executor;

/**
 * Logs the app's events; on creation it sets the user properties and run counters in the
 * background.
 */
public final class AnalyticsReporter {
    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsReporter(FirebaseAnalytics firebaseAnalytics, Context context, Executor executor,
            PreferencesProvider<SharedPreferences> preferences) {
        this.firebaseAnalytics = firebaseAnalytics;
        executor.execute(new AnalyticsPropertiesTask(this, context, preferences, 1));
    }

    public final void logEvent(String name) {
        firebaseAnalytics.logEvent(name, null);
    }

    public final void logEventValue(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        firebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * Logs an event with its values as params value0, value1, ...
     */
    public final void report(String name, String... values) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < values.length; i++) {
            bundle.putString("value" + i, values[i]);
        }
        firebaseAnalytics.logEvent(name, bundle);
    }
}
