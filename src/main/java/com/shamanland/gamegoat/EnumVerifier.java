package com.shamanland.gamegoat;

public final class EnumVerifier
      implements IntVerifier {
   public static final EnumVerifier INSTANCE = new EnumVerifier();

   @Override
   public final boolean isValid(int value) {
      boolean valid;
      if (ValueCodes.lookup(value) != 0) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }
}
