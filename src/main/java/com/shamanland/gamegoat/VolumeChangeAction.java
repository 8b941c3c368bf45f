/*
 * Listener event that, when invoked, casts the listener and passes it the stored volume through
 * onVolumeChanged.
 */
package com.shamanland.gamegoat;

public final class VolumeChangeAction implements ListenerRegistry.Event {
    public final float volume;

    public VolumeChangeAction(final float volume) {
        this.volume = volume;
    }

    @Override
    public final void invoke(final Object o) {
        ((androidx.media3.common.o.c)o).onVolumeChanged(this.volume);
    }
}
