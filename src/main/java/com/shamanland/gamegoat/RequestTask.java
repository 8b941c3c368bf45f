/*
 * When run, takes the owner's callback as a CallbackImpl and gets its player's analytics
 * dispatcher. It builds an event time there and sends event 1021 with an EventAction made from
 * that same time.
 */
package com.shamanland.gamegoat;

public final class RequestTask implements Runnable {
   public final RequestOwner owner;
   public final long timestampMs;
   public final int retries;

   public RequestTask(RequestOwner owner, long timestampMs, int retries) {
      this.owner = owner;
      this.timestampMs = timestampMs;
      this.retries = retries;
   }

   @Override
   public final void run() {
      RequestCallback callback = this.owner.callback;
      AnalyticsDispatcher dispatcher = (AnalyticsDispatcher)((CallbackImpl)callback).player.analytics;
      EventTime eventTime = dispatcher.createEventTime();
      dispatcher.sendEvent(eventTime, 1021, new EventAction(eventTime));
   }
}
