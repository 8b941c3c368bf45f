/*
 * Banner container that, on each size change, converts its size to dp. If the size is at least 80
 * by 32 dp, it looks up a placement by the view's tag and asks the current ad backend to load a
 * banner of that size. The two static providers must be assigned before any BannerView is
 * inflated, or the constructor throws.
 */
package com.shamanland.ad;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shamanland.gamegoat.ActivityHost;
import com.shamanland.gamegoat.AdBackend;
import com.shamanland.gamegoat.AdUnit;
import com.shamanland.gamegoat.AdPlacementConfig;
import com.shamanland.gamegoat.BannerResultCallback;
import com.shamanland.gamegoat.PreferencesProvider;

import java.util.Objects;

public class BannerView extends FrameLayout {

    /**
     * Must be set before construction; each view copies it into backend.
     */
    public static PreferencesProvider<AdBackend> backendProvider;

    public static PreferencesProvider<AdPlacementConfig> configProvider;

    public final PreferencesProvider<AdBackend> backend;

    public final PreferencesProvider<AdPlacementConfig> config;

    public int widthDp;

    public int heightDp;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.backend = Objects.requireNonNull(backendProvider);
        this.config = Objects.requireNonNull(configProvider);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final float density = getResources().getDisplayMetrics().density;
        // Pixels to dp, truncated: 480 px wide at density 3.0 gives 160 dp.
        widthDp = (int) (w / density);
        heightDp = (int) (h / density);

        // Smaller banners are not requested at all.
        if ((widthDp >= 80) && (heightDp >= 32)) {
            // The tag is required and throws if absent; a tag missing from the placements map
            // yields null and no load.
            AdUnit placement =
                    config.get().placements.get((String) Objects.requireNonNull(
                            getTag()));
            if (placement != null) {
                // The result is observed with the context as lifecycle owner, so the view must sit
                // in an ActivityHost or the cast fails.
                backend.get().loadBanner(getContext(), placement, new Point(widthDp, heightDp)).observe((ActivityHost) getContext(), new BannerResultCallback(this, 3));
            }
        }
    }
}
