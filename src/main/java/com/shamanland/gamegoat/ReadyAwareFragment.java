package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

public abstract class ReadyAwareFragment implements AdBackend {
    public final androidx.lifecycle.LifecycleRegistry lifecycleRegistry;
    public ValueSubject<Boolean> readySubject;

    public ReadyAwareFragment() {
        this.lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
        lifecycleRegistry.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    public final Deferred<Boolean> observeReady() {
        if (readySubject == null) {
            readySubject = new ValueSubject<>();
            setReadyListener(new BooleanSink(this));
        }
        return Deferred.from(this, readySubject);
    }

    public abstract void setReadyListener(AdCallback2<Boolean, Void> listener);

    @Override
    public final androidx.lifecycle.Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public abstract void loadData(AdConfig2 params, AdCallback2<InterstitialEvent, Void> callback);

    @Override
    public final Deferred<InterstitialEvent> loadInterstitial(final AdConfig2 params) {
        return observeReady().then(this, new LoadWhenReady(this, params));
    }

    public void createView(Context context, AdConfig2 params, Point point, AdCallback2<View, Void> callback) {
        callback.onResult(null);
    }

    @Override
    public final Deferred<View> loadBanner(Context context, AdConfig2 params, Point point) {
        return observeReady().then(this, new CreateViewWhenReady(this, context, params, point));
    }
}
