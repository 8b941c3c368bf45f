/*
 * An ad backend that reports ready at once and loads an interstitial through Dispatcher for the
 * unit named in the params. A loaded ad reaches the callback wrapped in an ActivityRunner, and a
 * null load result reaches it as null.
 */
package com.shamanland.gamegoat;

import android.content.Context;

/**
 * The df80 network: interstitials only, shown through ActivityRunner; ready at once.
 */
public final class Df80AdBackend extends ReadyAwareFragment {
    public final Context context;

    public Df80AdBackend(Context context) {
        this.context = context;
    }

    @Override
    public final void setReadyListener(AdResultCallback<Boolean, Void> listener) {
        listener.onResult(true);
    }

    @Override
    public final void loadData(AdUnit params, AdResultCallback<InterstitialEvent, Void> callback) {
        Dispatcher.load(context, params.unit, loaded -> callback.onResult(loaded != null ? new ActivityRunner(loaded) : null));
    }
}
