/*
 * Listener event that holds an event info and an index; when invoked, it casts the listener to
 * PlaybackEventListener and passes both values to onStateEvent.
 */
package com.shamanland.gamegoat;

public final class IndexedInvoker implements ListenerRegistry.Event {
    public final PlaybackEventListener.EventInfo target;
    public final int index;

    public IndexedInvoker(final PlaybackEventListener.EventInfo target, final int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(final Object o) {
        ((PlaybackEventListener)o).onStateEvent(target, index);
    }
}
