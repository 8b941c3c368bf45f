package com.shamanland.gamegoat;

/**
 * Loads an interstitial once the backend is ready; a backend that is not ready gives null.
 */
public final class LoadWhenReady implements AdResultCallback<Boolean, Deferred<InterstitialEvent>> {
    public final ReadyAwareFragment backend;
    public final AdUnit params;

    public LoadWhenReady(ReadyAwareFragment backend, AdUnit params) {
        this.backend = backend;
        this.params = params;
    }

    @Override
    public final Deferred<InterstitialEvent> onResult(Boolean ready) {
        if (!Boolean.TRUE.equals(ready)) {
            return Deferred.of(null);
        }
        ValueSubject<InterstitialEvent> loaded = new ValueSubject<>();
        backend.loadData(params, ad -> {
            loaded.post(ad);
            return null;
        });
        return Deferred.from(backend, loaded);
    }
}
