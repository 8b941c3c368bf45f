/*
 * Translates full-screen callbacks into interstitial listener calls: dismissal becomes onAdClosed
 * and showing becomes onAdOpened.
 */
package com.shamanland.gamegoat;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdViewListenerAdapter extends FullScreenCallback {
   public final AbstractAdViewAdapter adapter;
   /**
    * Both callbacks cast this listener to InterstitialListenerImpl, so any other
    * InterstitialListener type makes them throw ClassCastException.
    */
   public final InterstitialListener listener;

   public AdViewListenerAdapter(AbstractAdViewAdapter adapter, InterstitialListener listener) {
      this.adapter = adapter;
      this.listener = listener;
   }

   @Override
   public final void onDismissed() {
      ((InterstitialListenerImpl)this.listener).onAdClosed();
   }

   @Override
   public final void onShown() {
      ((InterstitialListenerImpl)this.listener).onAdOpened();
   }
}
