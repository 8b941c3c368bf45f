package com.shamanland.gamegoat;

import android.content.Context;

/**
 * The app's own full-screen ads (no banners): ready at once, units loaded from AdUnitStore on a
 * new thread.
 */
public final class Df10AdBackend extends ReadyAwareFragment {
    public final AdUnitStore store;

    public Df10AdBackend(Context context) {
        this.store = new AdUnitStore(context);
    }

    @Override
    public final void setReadyListener(AdResultCallback<Boolean, Void> listener) {
        listener.onResult(true);
    }

    @Override
    public final void loadData(AdUnit params, AdResultCallback<InterstitialEvent, Void> callback) {
        new Thread(new TaskRunnable(store, callback, params, 0)).start();
    }
}
