package com.shamanland.gamegoat;

/**
 * Reads holder.module.value on each get(), so it returns whatever that field holds at call time.
 */
public final class ProviderAdapter implements ResultSource {
   public final ProviderModule holder;

   public ProviderAdapter(ProviderModule holder) {
      this.holder = holder;
   }

   @Override
   public final Object get() {
      return this.holder.module.value;
   }
}
