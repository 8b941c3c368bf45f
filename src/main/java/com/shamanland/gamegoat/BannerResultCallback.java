/*
 * Places a loaded banner in its container and ignores results that aren't views.
 */
package com.shamanland.gamegoat;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

/**
 * Puts a loaded banner view into its container.
 */
public final class BannerResultCallback implements Observer<Object> {
    public final ViewGroup container;
    public final int kind;

    public BannerResultCallback(ViewGroup container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object result) {
        if (result instanceof View) {
            View banner = (View) result;
            // A banner already in this container is left alone. Otherwise the container is cleared
            // and the view is detached from any other parent first, because addView throws while
            // the view still has a parent.
            if (banner.getParent() != container) {
                container.removeAllViews();
                if (banner.getParent() != null) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                container.addView(banner);
            }
        }
    }
}
