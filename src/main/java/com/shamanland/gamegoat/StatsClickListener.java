/*
 * Builds one dialog message from the stats source's four counts, each formatted with
 * StatsObserver.FORMATS, followed by the rating line, and shows it with an OK button.
 */
package com.shamanland.gamegoat;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the player's stats and rating.
 */
public final class StatsClickListener implements View.OnClickListener {
    public final Activity activity;

    public StatsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppComponent app = AppComponent.get(activity);
        int[] stats = app.statsSource.get().getStats().value();
        StringBuilder text = new StringBuilder();
        // Reads indexes 0 to 3, so the stats array must hold at least four entries, in the played,
        // won, lost, drawn order that FORMATS expects.
        for (int i = 0; i < 4; i++) {
            text.append(activity.getString(StatsObserver.FORMATS[i], stats[i])).append('\n');
        }
        text.append(activity.getString(R.string.rating_button, app.preferencesHolder.get().getRating().value()));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.stats)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
