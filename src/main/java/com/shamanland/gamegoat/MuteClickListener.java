package com.shamanland.gamegoat;

import android.view.View;

import com.shamanland.ad.bow.BowActivity;

/**
 * Flips BowActivity.muted and updates the icon and the player's volume.
 */
public final class MuteClickListener implements View.OnClickListener {

    public final BowActivity activity;

    // kind: the tag BowActivity passes with each of its tasks; one kind each, not read.
    public MuteClickListener(BowActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BowActivity.muted = !BowActivity.muted;
        activity.updateMuteIcon();
    }
}
