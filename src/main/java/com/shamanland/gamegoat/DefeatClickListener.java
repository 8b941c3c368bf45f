/*
 * On click, shows a confirmation dialog asking whether to give up the party. Its titles and button
 * labels come from string resources and travel to UpdateDialogFragment in an argument bundle.
 */
package com.shamanland.gamegoat;

import android.os.Bundle;
import android.view.View;

import com.shamanland.gamegoat.game.GameActivity;

/**
 * Asks whether to give up the party; the negative button confirms (GameActivity.onDialogNegative).
 */
public final class DefeatClickListener implements View.OnClickListener {
    public final GameActivity activity;
    public final int kind;

    public DefeatClickListener(GameActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("title", activity.getString(R.string.defeat_confirmation));
        args.putString("message", activity.getString(R.string.defeat_message));
        // The positive button is labelled to keep playing, so only the negative button leads to
        // giving up.
        args.putString("positive.text", activity.getString(R.string.keep_playing));
        args.putString("negative.text", activity.getString(R.string.give_up));
        args.putBoolean("prevent.cancel", false);

        UpdateDialogFragment dialog = new UpdateDialogFragment();
        dialog.setArguments(args);
        // The fixed tag names this dialog in the fragment manager, so the same string finds it
        // there again.
        dialog.show(activity.getSupportFragmentManager(), "15af4fa194ea25f4");
    }
}
