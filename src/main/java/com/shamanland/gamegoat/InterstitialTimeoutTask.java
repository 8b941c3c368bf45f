package com.shamanland.gamegoat;

import com.shamanland.gamegoat.game.GameActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the action deferred behind an interstitial when the ad has not come in time; the first of
 * this task and InterstitialResultObserver to set handled wins.
 */
public final class InterstitialTimeoutTask implements Runnable {
    public final GameActivity activity;
    public final AtomicBoolean handled;
    public final InterstitialWrapper wrapper;
    public final int kind;

    public InterstitialTimeoutTask(GameActivity activity, AtomicBoolean handled, InterstitialWrapper wrapper, int kind) {
        this.activity = activity;
        this.handled = handled;
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (handled.compareAndSet(false, true)) {
            activity.resumePendingAction();
        }
    }
}
