/*
 * Runs as a SyncGuard section that records a batch of items in the owner's store, then schedules
 * the callback for the owner's clock time plus the delay.
 */
package com.shamanland.gamegoat;

public final class DelayedBatchTask implements SyncGuard.Section {

    public final BatchUploader owner;
    public final Iterable items;
    public final BatchTarget callback;
    public final long delayMillis;

    public DelayedBatchTask(
            BatchUploader owner,
            Iterable items,
            BatchTarget callback,
            long delayMillis
    ) {
        this.owner = owner;
        this.items = items;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object run() {
        // Recording comes before scheduling, so the batch is already stored when the next run is
        // set up. The method always returns null.
        owner.store.recordBatch(items);
        owner.store.scheduleNext(callback, owner.clock.now() + delayMillis);
        return null;
    }
}
