/*
 * Forwards a tap on a pass button, with the tapped view, to the activity's onPassButtonClicked.
 */
package com.shamanland.gamegoat;

import android.view.View;

import com.shamanland.gamegoat.game.GameActivity;

public final class PassClickListener implements View.OnClickListener {
    public final GameActivity activity;
    /**
     * Stored at construction, but onClick never reads it.
     */
    public final int kind;

    public PassClickListener(GameActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        activity.onPassButtonClicked(v);
    }
}
