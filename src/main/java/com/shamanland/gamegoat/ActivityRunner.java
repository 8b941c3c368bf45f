/*
 * Shows an interstitial through a Dispatcher, relaying its start and end events to the caller's
 * runnables.
 */
package com.shamanland.gamegoat;

import android.app.Activity;

public final class ActivityRunner implements InterstitialEvent {

    public final Dispatcher dispatcher;

    public ActivityRunner(final Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean show(final Activity activity, final Runnable onStart, final Runnable onEnd) {
        // The listener is registered before show is called, so events raised during show reach it.
        dispatcher.addListener(new RunnableCallbacks(onStart, onEnd));

        try {
            dispatcher.show(activity);
            return true;
        } catch (Throwable e) {
            // On any failure onEnd still runs, so the caller sees an end, and the false return
            // reports that nothing was shown.
            onEnd.run();
            return false;
        }
    }
}
