/*
 * Stateless click listener, so the one shared INSTANCE can serve any number of views.
 */
package com.shamanland.gamegoat;

import android.view.View;

/**
 * <p>Hides clicked view.</p>
 */
public final class HideOnClickListener implements View.OnClickListener {

    public static final HideOnClickListener INSTANCE = new HideOnClickListener();

    @Override
    public void onClick(View v) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        v.setVisibility(View.GONE);
    }
}
