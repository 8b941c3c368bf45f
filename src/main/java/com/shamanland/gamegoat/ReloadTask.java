/*
 * Runnable that dispatches on kind. Kind 0 forwards the stored exception to the audio sink owner's
 * onAudioSinkError, and any other kind passes target and argument to
 * com.applovin.exoplayer2.l.w.a.
 */
package com.shamanland.gamegoat;

public final class ReloadTask implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public ReloadTask(Object target, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            // Target and argument are cast according to kind, so a mismatched pair throws
            // ClassCastException when run.
            AudioSinkOwner.Dispatcher dispatcher = (AudioSinkOwner.Dispatcher)this.target;
            Exception error = (Exception)this.argument;
            AudioSinkOwner owner = dispatcher.listener;
            owner.onAudioSinkError(error);
            return;
         }
         default:
            com.applovin.exoplayer2.l.w.a((com.applovin.exoplayer2.l.w)this.target,
                    (com.applovin.exoplayer2.l.w.b)this.argument);
            return;
      }
   }
}
