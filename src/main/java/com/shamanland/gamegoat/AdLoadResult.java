/*
 * Shows a loaded own ad by starting BowActivity with its content and a random key. The close
 * callback is parked under that key in BowCallbacks.pending for BowActivity to take out.
 */
package com.shamanland.gamegoat;

import android.app.Activity;
import android.content.Intent;

import com.shamanland.ad.bow.BowActivity;
import com.shamanland.ad.bow.BowAdContent;

import java.util.Random;

/**
 * A loaded own ad: shown by BowActivity, which runs onEnd when it closes.
 */
public final class AdLoadResult implements InterstitialEvent {
    public static final Random random = new Random();

    public final BowAdContent content;

    public AdLoadResult(BowAdContent content) {
        this.content = content;
    }

    @Override
    public final boolean show(Activity activity, Runnable onStart, Runnable onEnd) {
        long key;
        // Draws keys until one is nonzero and not already pending. putIfAbsent tests and registers
        // in one atomic step, so two concurrent shows can't claim the same key.
        do {
            key = random.nextLong();
        } while (key == 0 || BowCallbacks.pending.putIfAbsent(key, onEnd) != null);

        Intent intent = new Intent(activity, BowActivity.class)
                .putExtra("71cdcc5a8fc218eb", content)
                .putExtra("3da651d9252a0ac4", key);
        try {
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // If the activity can't be started, the parked callback is removed so it doesn't
            // linger in the map, and false tells the caller nothing was shown.
            BowCallbacks.pending.remove(key);
            return false;
        }
    }
}
