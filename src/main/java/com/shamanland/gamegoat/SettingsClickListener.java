/*
 * Shows a single-choice dialog of the levels array with the stored level checked. Picking an item
 * stores its index through setLevel and closes the dialog.
 */
package com.shamanland.gamegoat;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * The one setting the game reads: the level 0..3, which picks the bots' names and strength.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Activity activity;

    public SettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreferencesStore settings = AppComponent.get(activity).preferencesHolder.get();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.level)
                .setSingleChoiceItems(R.array.levels, settings.level().value(), (dialog, which) -> {
                    settings.setLevel(which);
                    dialog.dismiss();
                })
                .show();
    }
}
