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
        String text = activity.getString(R.string.stats_played, stats[0]) + "\n"
                + activity.getString(R.string.stats_won, stats[1]) + "\n"
                + activity.getString(R.string.stats_lost, stats[2]) + "\n"
                + activity.getString(R.string.stats_drawn, stats[3]) + "\n"
                + activity.getString(R.string.rating_button, app.preferencesHolder.get().getRating().value());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.stats)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
