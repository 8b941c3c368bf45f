package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

public abstract class ReadyAwareFragment implements ContentSource {
    public final androidx.lifecycle.LifecycleRegistry lifecycleRegistry;
    public ValueSubject<Boolean> readySubject;

    public ReadyAwareFragment() {
        this.lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
        lifecycleRegistry.k(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    public final Deferred<Boolean> observeReady() {
        if (readySubject == null) {
            readySubject = new ValueSubject<>();
            setReadyListener(new ReadyListener(this));
        }
        return Deferred.from(this, readySubject);
    }

    public abstract void setReadyListener(Callback<Boolean, Void> listener);

    @Override
    public final androidx.lifecycle.Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public abstract void loadData(RequestParams params, Callback<LoadedContent, Void> callback);

    @Override
    public final Deferred<LoadedContent> loadAsync(final RequestParams params) {
        return observeReady().then(this, new LoadWhenReady(this, params));
    }

    public void createView(Context context, RequestParams params, Point point, Callback<View, Void> callback) {
        callback.invoke(null);
    }

    @Override
    public final Deferred<View> createViewAsync(Context context, RequestParams params, Point point) {
        return observeReady().then(this, new CreateViewWhenReady(this, context, params, point));
    }
}
