/*
 * Saves or restores a timer value as the active state changes. Going inactive stores the current
 * time and the timer value in the clock. Going active resets the value to -1 when more than
 * SESSION_TIMEOUT_MS has passed since that save, and otherwise restores the saved value.
 */
package com.shamanland.gamegoat;

import java.util.HashSet;
import java.util.Objects;

public final class SignalController implements TimerListener {

    /**
     * Guards listeners, both in addListener and in any other access that synchronizes on it.
     */
    public final Object lock = new Object();

    public final HashSet<Listener> listeners = new HashSet<>();
    public final HashSet pending = new HashSet<>();

    public boolean active = false;

    public final TimerState state;
    public final Clock clock;
    public final Counter counter;

    public SignalController(String timerName, Clock clock) {
        this.state = new TimerState(timerName, clock);
        this.clock = clock;
        counter = new Counter(2);
    }

    public final void addListener(Listener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    @Override
    public final void setActive(boolean isActive) {
        // Throws NullPointerException when AdsRuntime has no clock, before any state changes.
        Objects.requireNonNull(AdsRuntime.instance.clock);
        long currentTimeMillis = System.currentTimeMillis();

        if (isActive) {
            // Example: last active at 10,000 ms, now 40,000 ms, timeout 30,000. The gap of 30,000
            // is not greater than the timeout, so the saved value is restored. One millisecond
            // later the value would reset to -1.
            if ((currentTimeMillis - clock.getLastActiveTime()) > (Long) FlagStore.instance.reader.get(Flags.SESSION_TIMEOUT_MS)) {
                state.value = -1;
            } else {
                state.value = clock.getLastValue();
            }

            active = true;
        } else {
            clock.setLastActiveTime(currentTimeMillis);
            clock.setLastValue(state.value);
        }
    }
}
