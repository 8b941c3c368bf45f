package com.shamanland.gamegoat;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows ScoreBoard's stats on the menu: deals played, won, lost and drawn.
 */
public final class StatsObserver implements Observer<int[]> {
    /** The line formats of ScoreBoard's stats, in its order. */
    public static final int[] FORMATS = {R.string.stats_played, R.string.stats_won, R.string.stats_lost, R.string.stats_drawn};

    public final Context context;
    public final TextView[] lines;

    public StatsObserver(Context context, TextView line1, TextView line2, TextView line3, TextView line4) {
        this.context = context;
        this.lines = new TextView[]{line1, line2, line3, line4};
    }

    @Override
    public final void onChanged(int[] stats) {
        for (int i = 0; i < 4; i++) {
            lines[i].setText(context.getString(FORMATS[i], stats[i]));
        }
    }
}
