/*
 * Updates a SetTracker while holding its monitor. initSet stores a set only when none is stored,
 * so the first set is kept. decrement lowers count by one and returns the new value, e.g. 1
 * becomes 0.
 */
package com.shamanland.gamegoat;

import java.util.Set;

public final class SetListenerAdapter extends ListenerBase {

    public SetListenerAdapter() {
        super(null);
    }

    @Override
    public final void initSet(SetTracker tracker, Set set) {
        synchronized (tracker) {
            if (tracker.set == null) {
                tracker.set = set;
            }
        }
    }

    @Override
    public final int decrement(SetTracker tracker) {
        int count;
        synchronized (tracker) {
            count = tracker.count - 1;
            tracker.count = count;
        }
        return count;
    }
}
