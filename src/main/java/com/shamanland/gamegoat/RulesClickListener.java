/*
 * Shows a dialog with the rules title and rules text resources, and a single OK button whose null
 * listener just closes it.
 */
package com.shamanland.gamegoat;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the rules of the game as the engine plays them.
 */
public final class RulesClickListener implements View.OnClickListener {
    public final Activity activity;

    public RulesClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rules)
                .setMessage(R.string.rules_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
