/*
 * Accepts an int only when ValueCodes.lookup maps it to a nonzero code; stateless, so one shared
 * instance serves all callers.
 */
package com.shamanland.gamegoat;

public final class EnumVerifier
      implements IntVerifier {
   public static final EnumVerifier INSTANCE = new EnumVerifier();

   @Override
   public final boolean isValid(int value) {
      return ValueCodes.lookup(value) != 0;
   }
}
