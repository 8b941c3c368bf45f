/*
 * Routes each banner or interstitial request by the AdUnit's provider name. A provider with no
 * backend gets Deferred.of(null) rather than an error. The lifecycle registry is set to RESUMED in
 * the constructor and not changed afterwards, so observers bound to it see it as active.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;

/**
 * ViewResolver's delegate: a config's provider names the network's entry point, the class
 * com.shamanland.<provider> with its static a(Context); each backend is made once. An unknown
 * provider gives null.
 */
public final class ProviderBackends implements AdBackend {
    public final Context context;
    public final HashMap<String, AdBackend> backends = new HashMap<>();
    public final LifecycleRegistry lifecycleRegistry;

    public ProviderBackends(Context context) {
        this.context = context;
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    public final AdBackend backend(String provider) {
        // Checks containsKey rather than testing for null, because a failed lookup stores null and
        // must not be retried on every request.
        if (!backends.containsKey(provider)) {
            AdBackend backend = null;
            try {
                // invoke with a null receiver calls the static a(Context). A result that is not an
                // AdBackend throws ClassCastException, which this catch does not cover.
                backend = (AdBackend) Class.forName("com.shamanland." + provider)
                        .getMethod("a", Context.class).invoke(null, context);
            } catch (ReflectiveOperationException e) {
                // no such network
            }
            backends.put(provider, backend);
        }
        return backends.get(provider);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final Deferred<View> loadBanner(Context context, AdUnit config, Point sizeDp) {
        AdBackend backend = backend(config.provider);
        return backend != null ? backend.loadBanner(context, config, sizeDp) : Deferred.of(null);
    }

    @Override
    public final Deferred<InterstitialEvent> loadInterstitial(AdUnit config) {
        AdBackend backend = backend(config.provider);
        return backend != null ? backend.loadInterstitial(config) : Deferred.of(null);
    }
}
