/*
 * Listener event that stores an event info, an index and a delay; on invoke, it calls onTimedEvent
 * with no arguments on the listener cast to PlaybackEventListener.
 */
package com.shamanland.gamegoat;

public final class TimedInvoker implements ListenerRegistry.Event {
    public final PlaybackEventListener.EventInfo target;
    public final int index;
    public final long delay;

    public TimedInvoker(final PlaybackEventListener.EventInfo target, final int index, final long delay) {
        this.target = target;
        this.index = index;
        this.delay = delay;
    }

    @Override
    public final void invoke(final Object o) {
        ((PlaybackEventListener)o).onTimedEvent();
    }
}
