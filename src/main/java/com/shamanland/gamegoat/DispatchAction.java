/*
 * Two-purpose callback: kind selects what invoke does with the listener it receives, and handle
 * stores a provider's value into a holder.
 */
package com.shamanland.gamegoat;

public final class DispatchAction implements ListenerRegistry.Event, DeferredProvider.Handler {
    public final int kind;
    public final Object payload;

    public DispatchAction(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void invoke(final Object o) {
        switch (this.kind) {
            // Every kind other than 0 lands here and notifies a playback event listener with no
            // arguments.
            default: {
                ((PlaybackEventListener)o).onDispatchEvent();
                return;
            }
            // Kind 0 requires the payload to be a player internal listener and passes along its
            // outer metadata state.
            case 0: {
                ((androidx.media3.common.o.c)o).N(((PlayerCore.InternalListener)this.payload).outer.metadataState);
            }
        }
    }

    /**
     * Reads the provider once and publishes the data store through the holder's reference; the
     * payload must be a StoreHolder.
     */
    @Override
    public final void handle(final ValueProvider provider) {
        ((StoreHolder)this.payload).reference.set((DataStore)provider.get());
    }
}
