/*
 * Records that the ad asset identified by key became visible. It then asks the shared
 * AdViewTracker to refresh using the root, asset and clickable views of the tracker's current
 * native ad view.
 */
package com.shamanland.gamegoat;

public final class AssetVisibilityListener implements VisibilityListener {
    public final String key;
    public final AdViewTracker tracker;

    public AssetVisibilityListener(
            final AdViewTracker tracker,
            final String key) {
        this.tracker = tracker;
        this.key = key;
    }

    @Override
    public final void onVisibilityChanged(final VisibilityEvent event) {
        // With the registry flag on, the update runs under this object's lock and is skipped while
        // the tracker's nativeAdView is null.
        Flag flag = AdFlags.SYNC_VISIBILITY_CALLBACK;
        if (((Boolean) FlagRegistry.INSTANCE.store.get(flag)).booleanValue()) {
            // Locks this callback, not the shared tracker.
            synchronized (this) {
                // Only a change to visible is recorded; an invisible event changes nothing on
                // either path.
                if (event.visible) {
                    if (this.tracker.nativeAdView == null) {
                        return;
                    }
                    this.tracker.visibilityStates.put(this.key, Boolean.TRUE);
                    this.tracker.updateViews(this.tracker.nativeAdView.getRootView(), this.tracker.nativeAdView.getAssetViews(), this.tracker.nativeAdView.getClickableViews(), true);
                    return;
                }
            }
            return;
        }
        // On the unlocked path nativeAdView is dereferenced directly, so the tracker must already
        // hold a view when a visible event arrives.
        if (event.visible) {
            this.tracker.visibilityStates.put(this.key, Boolean.TRUE);
            this.tracker.updateViews(this.tracker.nativeAdView.getRootView(), this.tracker.nativeAdView.getAssetViews(), this.tracker.nativeAdView.getClickableViews(), true);
        }
    }
}
