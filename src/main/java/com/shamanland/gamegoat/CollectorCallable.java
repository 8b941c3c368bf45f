/*
 * Records the tracker's current state, stamped with the current wall-clock time, into its store.
 * It holds the tracker's monitor so the read and the write happen as one step, and it always
 * returns null.
 */
package com.shamanland.gamegoat;

import java.util.concurrent.Callable;

public final class CollectorCallable implements Callable {
    public final UsageTracker tracker;

    public CollectorCallable(UsageTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final Object call() {
        synchronized (tracker) {
            tracker.storeProvider.get().record(System.currentTimeMillis(), tracker.stateProvider.get().currentState());
        }
        return null;
    }
}
