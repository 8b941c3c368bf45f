package com.shamanland.gamegoat;

import android.widget.TextView;

import com.shamanland.ad.bow.BowActivity;

/**
 * Refreshes the close button's countdown (posted every 100 ms until close unlocks).
 */
public final class CloseCountdownTask implements Runnable {

    public final BowActivity activity;

    public final TextView view;

    // kind: the tag BowActivity passes with each of its tasks; one kind each, not read.
    public CloseCountdownTask(BowActivity activity, TextView view, int kind) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        activity.updateCloseButton(view);
    }
}
