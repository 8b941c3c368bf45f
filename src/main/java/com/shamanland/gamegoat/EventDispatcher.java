/*
 * Posts analytics event dispatches to an executor. When adapters are enabled and the async flag is
 * on, the listener travels with the task. Otherwise a plain DispatchTask runs and the listener is
 * not used. dispatchAll runs dispatch for each name without a listener.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public final class EventDispatcher {

    public final Context appContext;

    public final Executor executor;

    public final AdapterSet adaptersSet;

    public final MeasurementClient appMeasurementSdk;

    public EventDispatcher(Context appContext, Executor executor, MeasurementClient appMeasurementSdk, AdapterSet adaptersSet) {
        this.appContext = appContext;
        this.executor = executor;
        this.appMeasurementSdk = appMeasurementSdk;
        this.adaptersSet = adaptersSet;
    }

    public final void dispatch(String eventName, DispatchListener listener) {
        // Both conditions must hold. If either is false, the task is created without the listener.
        if (AdapterSet.isEnabled() && (Boolean) FeatureFlags.asyncDispatch.get()) {
            executor.execute(new ListenerDispatchTask(this, eventName, listener));
        } else {
            executor.execute(new DispatchTask(this, eventName, 0));
        }
    }

    /**
     * Events are queued in list order, each with a null listener. An empty list queues nothing.
     */
    public final void dispatchAll(List<String> eventNames) {
        for (String str : eventNames) {
            this.dispatch(str, null);
        }
    }
}
