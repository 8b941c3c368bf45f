package com.shamanland.gamegoat;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public final class AnalyticsFactory implements ValueFactory {

    public final AppComponent config;
    public final Context context;

    public AnalyticsFactory(AppComponent config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public final Object call() {
        AppComponent config = this.config;
        Context context = this.context;

        Objects.requireNonNull(config);
        return new AnalyticsReporter(
                FirebaseAnalytics.getInstance(context),
                context,
                config.sessionSupplier.get(),
                new PreferencesProvider<>(new PreferencesLoader(context))
        );
    }
}
