/*
 * Static helpers over integer codes 1 to 28: matching, zero-based indexing, naming and prefixes of
 * the code table. Two shared instances implement the interfaces from com.yandex.mobile.ads.impl.
 */
package com.shamanland.gamegoat;

import android.os.Bundle;

public final class ResultCodes implements com.yandex.mobile.ads.impl.pf.a, com.yandex.mobile.ads.impl.pt {
   public static final int[] codes = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28};
   public static final ResultCodes first = new ResultCodes();
   public static final ResultCodes second = new ResultCodes();

   public static boolean matches(int code, int hint) {
      if (code != 0) {
         return code == hint;
      } else {
         throw null;
      }
   }

   public static int toIndex(int code) {
      if (code != 0) {
         // Turns a one-based code into a zero-based index; code 4 gives 3.
         return code - 1;
      } else {
         throw null;
      }
   }

   /**
    * Only codes 1 to 4 have names. Any other value, including 5 to 28, returns the string "null".
    */
   public static String name(int code) {
      switch (code) {
         case 1:
            return "OK";
         case 2:
            return "TRANSIENT_ERROR";
         case 3:
            return "FATAL_ERROR";
         case 4:
            return "INVALID_PAYLOAD";
         default:
            return "null";
      }
   }

   // Returns the first "length" codes.
   public static int[] prefix(int length) {
      // A negative length throws NegativeArraySizeException here, and a length above 28 makes the
      // copy throw IndexOutOfBoundsException. prefix(3) gives {1, 2, 3}.
      int[] result = new int[length];
      System.arraycopy(codes, 0, result, 0, length);
      return result;
   }

   @Override
   public com.yandex.mobile.ads.impl.lt[] a() {
      return com.yandex.mobile.ads.impl.j.b();
   }

   @Override
   public com.yandex.mobile.ads.impl.pf fromBundle(Bundle bundle) {
      return com.yandex.mobile.ads.impl.b71.b(bundle);
   }
}
