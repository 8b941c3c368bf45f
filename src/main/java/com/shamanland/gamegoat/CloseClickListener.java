package com.shamanland.gamegoat;

import android.view.View;

import com.shamanland.ad.bow.BowActivity;

/**
 * Closes the ad; BowActivity.finish runs its close callback.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final BowActivity activity;

    // kind: the tag BowActivity passes with each of its tasks; one kind each, not read.
    public CloseClickListener(BowActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
