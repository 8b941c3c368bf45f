/*
 * Serves interstitial and banner ad requests only after a readiness signal. It exposes its own
 * lifecycle, which is set to resumed at construction. observeReady lazily creates the ready
 * subject and registers the subclass's ready listener. loadInterstitial and loadBanner chain their
 * work after that deferred, and subclasses supply setReadyListener, loadData and, optionally,
 * createView.
 */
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
        // Later calls reuse the subject, so setReadyListener runs at most once per instance.
        if (readySubject == null) {
            readySubject = new ValueSubject<>();
            setReadyListener(new BooleanSink(this));
        }
        return Deferred.from(this, readySubject);
    }

    public abstract void setReadyListener(AdResultCallback<Boolean, Void> listener);

    @Override
    public final androidx.lifecycle.Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public abstract void loadData(AdUnit params, AdResultCallback<InterstitialEvent, Void> callback);

    @Override
    public final Deferred<InterstitialEvent> loadInterstitial(final AdUnit params) {
        return observeReady().then(this, new LoadWhenReady(this, params));
    }

    public void createView(Context context, AdUnit params, Point point, AdResultCallback<View, Void> callback) {
        // By default the callback is answered with a null view instead of a created one.
        callback.onResult(null);
    }

    @Override
    public final Deferred<View> loadBanner(Context context, AdUnit params, Point point) {
        return observeReady().then(this, new CreateViewWhenReady(this, context, params, point));
    }
}
