/*
 * One-shot listener for the engine's "/requestReload" event. Under the reload state's lock it
 * starts a reload only when status is 0, then unregisters the listener kept in listenerHolder.
 */
package com.shamanland.gamegoat;

import java.util.Map;

public final class ReloadRequestListener implements EventListener {
   public final ReloadState reloadState;
   public final JsEngine jsEngine;
   public final ListenerHolder listenerHolder;

   public ReloadRequestListener(ReloadState reloadState, JsEngine jsEngine, ListenerHolder listenerHolder) {
      this.reloadState = reloadState;
      this.jsEngine = jsEngine;
      this.listenerHolder = listenerHolder;
   }

   @Override
   public final void onEvent(Object sender, Map data) {
      EngineSender engine = (EngineSender)sender;
      synchronized (this.reloadState.lock) {
         AdLog.debug("JS Engine is requesting an update");
         if (this.reloadState.status == 0) {
            AdLog.debug("Starting reload.");
            ReloadState state = this.reloadState;
            // Status changes before reload() while the lock is still held, so a concurrent request
            // sees a non-zero status and does not start a second reload.
            state.status = 2;
            state.reload();
         }

         // Runs whether or not a reload started, so later requests reach this listener no more.
         this.jsEngine.unregister("/requestReload", (EventListener)this.listenerHolder.listener);
         return;
      }
   }
}
