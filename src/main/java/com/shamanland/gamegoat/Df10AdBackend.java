package com.shamanland.gamegoat;

import android.content.Context;

/**
 * The app's own full-screen ads (no banners): ready at once, units loaded from AdUnitStore2 on a
 * new thread.
 */
public final class Df10AdBackend extends ReadyAwareFragment {
    public final AdUnitStore2 store;

    public Df10AdBackend(Context context) {
        this.store = new AdUnitStore2(context);
    }

    @Override
    public final void setReadyListener(AdCallback2<Boolean, Void> listener) {
        listener.onResult(true);
    }

    @Override
    public final void loadData(AdConfig2 params, AdCallback2<InterstitialEvent, Void> callback) {
        new Thread(new TaskRunnable(store, callback, params, 0)).start();
    }
}
