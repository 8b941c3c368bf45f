package com.shamanland.gamegoat;

import com.shamanland.ad.bow.BowActivity;

/**
 * Moves from a shown image to the next file once its 5 s are over.
 */
public final class ImageTimeoutTask implements Runnable {

    public final BowActivity activity;

    // kind: the tag BowActivity passes with each of its tasks; one kind each, not read.
    public ImageTimeoutTask(BowActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A closed ad shows nothing more: a video after the image would play on unreleased.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.showNextAd();
        }
    }
}
