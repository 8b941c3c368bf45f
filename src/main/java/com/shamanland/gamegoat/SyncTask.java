/*
 * Builds one SyncEvent from the owner's source and request payload and dispatches it to the
 * owner's listeners while holding the owner's lock.
 */
package com.shamanland.gamegoat;

public final class SyncTask extends BackgroundTask {
    public final SyncSession owner;

    @Override
    public final void execute() {
        SyncEvent event = new SyncEvent(this.owner.source, this.owner.request.payload);

        synchronized (this.owner.lock) {
            try {
                // An IllegalArgumentException from dispatch is swallowed, so execute returns
                // normally.
                Services.INSTANCE.dispatcher.dispatch(this.owner.listeners, event);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public SyncTask(SyncSession owner) {
        this.owner = owner;
    }
}
