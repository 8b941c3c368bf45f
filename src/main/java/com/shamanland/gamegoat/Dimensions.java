/*
 * Immutable width-height pair in which -1 means unspecified, with value equality, a packed hash
 * and "WxH" text. UNSPECIFIED is the shared (-1, -1) instance.
 */
package com.shamanland.gamegoat;

import androidx.media3.common.util.Assertions;

public final class Dimensions {
   public static final Dimensions UNSPECIFIED;
   public final int width;
   public final int height;

   /**
    * Any negative width or height other than -1 fails the argument check.
    */
   public Dimensions(int width, int height) {
      // -1 marks an unspecified dimension
      Assertions.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
      this.width = width;
      this.height = height;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result = false;
      if (o == null) {
         return false;
      } else if (this == o) {
         return true;
      } else {
         if (o instanceof Dimensions) {
            Dimensions other = (Dimensions)o;
            if (this.width == other.width && this.height == other.height) {
               result = true;
            }
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Rotates width by 16 bits and XORs in height. For 1920x1080, 1920 << 16 = 125829120, and
      // XOR 1080 gives 125830200. UNSPECIFIED hashes to 0, since -1 ^ -1 = 0.
      return this.height ^ (this.width << 16 | this.width >>> 16);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(width);
      builder.append("x");
      builder.append(height);
      return builder.toString();
   }

   static {
      UNSPECIFIED = new Dimensions(-1, -1);
      new Dimensions(0, 0);
   }
}
