package com.shamanland.gamegoat;

import java.util.Objects;

/**
 * kind 0 loads an own ad unit (first the store, second the callback, third the config); any other
 * kind answers the callback in second: ready.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdUnitStore store = (AdUnitStore) first;
                AdResultCallback callback = (AdResultCallback) second;
                AdUnit config = (AdUnit) third;
                Objects.requireNonNull(store);

                try {
                    callback.onResult(new AdLoadResult(store.load(config)));
                } catch (Throwable e) {
                    callback.onResult(null);
                }
                return;
            }

            default: {
                // Ready without starting an ad SDK.
                AdResultCallback callback = (AdResultCallback) second;
                callback.onResult(true);
                return;
            }
        }
    }

    public TaskRunnable(
            Object first,
            Object second,
            Object third,
            int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
