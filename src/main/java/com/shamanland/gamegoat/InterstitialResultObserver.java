package com.shamanland.gamegoat;

import com.shamanland.gamegoat.game.GameActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hears the interstitial's load; the first of this observer and InterstitialTimeoutTask to set
 * handled wins: a loaded ad is shown, and the deferred action runs when the table resumes after
 * it; without an ad the action runs at once.
 */
public final class InterstitialResultObserver implements ValueObserver {
    public final GameActivity activity;
    public final AtomicBoolean handled;
    public final InterstitialWrapper wrapper;
    public final int kind;

    public InterstitialResultObserver(GameActivity activity, AtomicBoolean handled, InterstitialWrapper wrapper, int kind) {
        this.activity = activity;
        this.handled = handled;
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public final void onValue(Object ad) {
        if (handled.compareAndSet(false, true)) {
            if (ad != null) {
                wrapper.show(activity, (InterstitialEvent) ad);
            } else {
                // nothing loaded: the next ad request loads anew
                wrapper.loading = null;
                activity.resumePendingAction();
            }
        }
    }
}
