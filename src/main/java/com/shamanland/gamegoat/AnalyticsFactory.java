/*
 * Builds a new AnalyticsReporter on each call() from the Firebase Analytics instance for the
 * context, the context itself, an executor taken from the app component, and a preferences
 * provider backed by a loader over the same context.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public final class AnalyticsFactory implements ValueFactory {

    public final AppComponent component;
    public final Context context;

    public AnalyticsFactory(AppComponent component, Context context) {
        this.component = component;
        this.context = context;
    }

    @Override
    public final Object call() {
        // Throws NullPointerException for a missing component before any part of the reporter is
        // built.
        Objects.requireNonNull(component);
        return new AnalyticsReporter(
                FirebaseAnalytics.getInstance(context),
                context,
                component.executor.get(),
                new PreferencesProvider<>(new PreferencesLoader(context))
        );
    }
}
