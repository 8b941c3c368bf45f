/*
 * Shows or hides a banner container from the ad-free value it receives. TRUE gives GONE, so the
 * container takes no space. False, null or any non-Boolean value gives VISIBLE.
 */
package com.shamanland.gamegoat;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hides the banner's container while the app is ad-free.
 */
public final class BannerContainerObserver implements ValueObserver {
    public final ViewGroup container;

    public BannerContainerObserver(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onValue(Object adFree) {
        container.setVisibility(Boolean.TRUE.equals(adFree) ? View.GONE : View.VISIBLE);
    }
}
