package com.shamanland.gamegoat;

import android.content.SharedPreferences;

/**
 * The results of the user's deals: played, won, lost, drawn, and the rating (the percentage of
 * deals won), kept in the preferences.
 */
public final class ScoreBoard {
    public final SharedPreferences prefs;
    public final ObservableState<int[]> stats;

    public ScoreBoard(SharedPreferences prefs) {
        this.prefs = prefs;
        this.stats = new ObservableState<>(read());
    }

    public final ObservableState<int[]> getStats() {
        return stats;
    }

    /**
     * Records a deal by the points the user's team took: over 60 wins, under 60 loses, 60 draws.
     * An abandoned party counts as 0.
     */
    public final void submit(int points) {
        int[] s = read();
        s[0]++;
        s[points > 60 ? 1 : points < 60 ? 2 : 3]++;
        prefs.edit()
                .putInt("stats_played", s[0])
                .putInt("stats_won", s[1])
                .putInt("stats_lost", s[2])
                .putInt("stats_drawn", s[3])
                .putInt(PreferencesStore.RATING, s[1] * 100 / s[0])
                .apply();
        stats.update(s);
    }

    private int[] read() {
        return new int[]{
                prefs.getInt("stats_played", 0),
                prefs.getInt("stats_won", 0),
                prefs.getInt("stats_lost", 0),
                prefs.getInt("stats_drawn", 0)
        };
    }
}
