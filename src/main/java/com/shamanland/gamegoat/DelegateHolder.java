/*
 * Exposes a fixed ClientDelegate through ResultSource: each get() returns the instance given to
 * the constructor.
 */
package com.shamanland.gamegoat;

public final class DelegateHolder implements ResultSource {
   public final ClientDelegate delegate;

   public DelegateHolder(ClientDelegate delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      return this.delegate;
   }
}
