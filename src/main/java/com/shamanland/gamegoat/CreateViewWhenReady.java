/*
 * Turns a backend-ready flag into a deferred banner view. A false or null flag gives a Deferred
 * that already holds null. A true flag asks the backend to create the view and passes it on once
 * it has been made.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

/**
 * Loads a banner view once the backend is ready; a backend that is not ready gives null.
 */
public final class CreateViewWhenReady implements AdResultCallback<Boolean, Deferred<View>> {
    public final ReadyAwareFragment backend;
    public final Context context;
    public final AdUnit params;
    public final Point point;

    public CreateViewWhenReady(ReadyAwareFragment backend, Context context, AdUnit params, Point point) {
        this.backend = backend;
        this.context = context;
        this.params = params;
        this.point = point;
    }

    @Override
    public final Deferred<View> onResult(Boolean ready) {
        if (!Boolean.TRUE.equals(ready)) {
            return Deferred.of(null);
        }
        ValueSubject<View> loaded = new ValueSubject<>();
        backend.createView(context, params, point, view -> {
            loaded.post(view);
            return null;
        });
        // The backend is the lifecycle owner of this observation, so the view reaches the result
        // only while the backend's lifecycle is at least started.
        return Deferred.from(backend, loaded);
    }
}
