/*
 * Abstract base holding a listener and a session. Subclasses build a SelectionResult from track
 * sources and groups and receive results, and reset() clears both references.
 */
package com.shamanland.gamegoat;

public abstract class BaseRouter {
   public RouterListener listener;
   public RouterSession session;

   public abstract SelectionResult createResult(TrackSource[] tracks, TrackGroups trackGroups) throws SelectionException;

   public abstract void onResult(Object result);

   public boolean isReady() {
      throw null;
   }

   public void handleError(RouterEvent e) {
      throw null;
   }

   public void reset() {
      this.listener = null;
      this.session = null;
   }
}
