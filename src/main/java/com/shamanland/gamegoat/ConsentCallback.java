package com.shamanland.gamegoat;

public final class ConsentCallback implements VisibilityListener {
    public final String key;
    public final AdViewTracker cache;

    public ConsentCallback(
            final AdViewTracker cache,
            final String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final void onVisibilityChanged(final VisibilityEvent event) {
        // The flag picks a locked path that checks nativeAdView for null. The other path
        // dereferences it directly.
        Flag flag = AdFlags.SYNC_VISIBILITY_CALLBACK;
        if (((Boolean) FlagRegistry.INSTANCE.store.get(flag)).booleanValue()) {
            // Locks this callback, not the shared cache.
            synchronized (this) {
                if (event.visible) {
                    // No view: the key is left unrecorded.
                    if (this.cache.nativeAdView == null) {
                        return;
                    }
                    this.cache.visibilityStates.put(this.key, Boolean.TRUE);
                    AdViewTracker tracker = this.cache;
                    tracker.updateViews(tracker.nativeAdView.getRootView(), this.cache.nativeAdView.getAssetViews(), this.cache.nativeAdView.getClickableViews(), true);
                    return;
                }
            }
            return;
        }
        // Hidden events are ignored on both paths, so no entry is set back to false here.
        if (event.visible) {
            this.cache.visibilityStates.put(this.key, Boolean.TRUE);
            AdViewTracker tracker = this.cache;
            tracker.updateViews(tracker.nativeAdView.getRootView(), this.cache.nativeAdView.getAssetViews(), this.cache.nativeAdView.getClickableViews(), true);
        }
    }
}
