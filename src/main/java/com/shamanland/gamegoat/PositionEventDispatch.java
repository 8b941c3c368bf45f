/*
 * An event object that calls onPositionEvent on each listener it is invoked with. It passes along
 * the timing, type and value captured at construction.
 */
package com.shamanland.gamegoat;

public final class PositionEventDispatch implements ListenerRegistry.Event {
    public final PlaybackEventListener.Timing timing;
    public final int type;
    public final long value;
    public final long extraValue;

    public PositionEventDispatch(PlaybackEventListener.Timing timing, int type, long value, long extraValue) {
        this.timing = timing;
        this.type = type;
        this.value = value;
        this.extraValue = extraValue;
    }

    /**
     * The listener must be a PlaybackEventListener, or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        ((PlaybackEventListener) listener).onPositionEvent(this.timing, this.type, this.value);
    }
}
