package com.shamanland.gamegoat;

import android.graphics.Rect;
import android.util.DisplayMetrics;

import androidx.lifecycle.Observer;

import com.shamanland.gamegoat.game.GameActivity;

/**
 * Lays the table out once the card images are ready, in the bounds the menu passed or else the
 * whole display, then starts loading the interstitial.
 */
public final class GameLayoutStarter implements Observer<Boolean> {
    public final GameActivity activity;
    public final Rect bounds;

    public GameLayoutStarter(GameActivity activity, Rect bounds) {
        this.activity = activity;
        this.bounds = bounds;
    }

    @Override
    public final void onChanged(Boolean ready) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = bounds != null ? bounds.width() : metrics.widthPixels;
        int height = bounds != null ? bounds.height() : metrics.heightPixels;
        activity.initViews(width, height);
        activity.loadInterstitial();
    }
}
