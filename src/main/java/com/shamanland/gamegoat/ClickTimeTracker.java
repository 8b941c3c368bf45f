/*
 * Measures how long after a recorded moment the user clicks a tracked view, and reports that time
 * once. clickId, clickTimestamp and clickedView hold the pending click. onClick checks that the
 * clicked view is the tracked one, logs the elapsed time from the clock through the logger, and
 * then calls reset. reset clears the pending values and detaches the view's click listener.
 */
package com.shamanland.gamegoat;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Reports the time between the tracked event and a click on the tracked view.
 */
public final class ClickTimeTracker implements View.OnClickListener {

    public String clickId;

    /**
     * Held weakly, so the tracker does not keep the view alive; once the view is collected, reset
     * stops at the null check.
     */
    public WeakReference<View> clickedView;

    public final EventLogger logger;

    public final TimeSource clock;

    public Long clickTimestamp;

    public ListenerTracker listenerTracker;

    public ClickTracker clickTracker;

    /**
     * Clears the pending click and detaches from the tracked view.
     */
    public final void reset() {
        clickId = null;
        clickTimestamp = null;

        Reference<View> reference = this.clickedView;
        if (reference == null) {
            return;
        }

        View view = reference.get();
        if (view == null) {
            return;
        }

        // Makes the view non-clickable and removes its listener, so later taps do not reach this
        // tracker.
        view.setClickable(false);
        view.setOnClickListener(null);
        this.clickedView = null;
    }

    @Override
    public final void onClick(View view) {
        Reference<View> reference = this.clickedView;

        // Compares by identity, so clicks delivered from any other view are ignored and leave the
        // pending state untouched.
        if (reference != null && reference.get() == view) {
            // When the id or the timestamp is missing, nothing is logged, but reset still runs and
            // detaches the view.
            if (this.clickId != null && this.clickTimestamp != null) {
                HashMap eventDetails = new HashMap<>();
                eventDetails.put("", this.clickId);
                // The interval is the current clock reading minus the stored time. For example,
                // 5000 - 3500 is logged as "1500".
                eventDetails.put("time_interval", String.valueOf(clock.now() - this.clickTimestamp.longValue()));
                eventDetails.put("messageType", "onePointFiveClick");
                logger.log(eventDetails);
            }
            reset();
        }
    }

    public ClickTimeTracker(EventLogger logger, TimeSource clock) {
        this.logger = logger;
        this.clock = clock;
    }
}
