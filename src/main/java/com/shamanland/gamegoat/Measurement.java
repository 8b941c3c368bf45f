/*
 * Mutable holder for a scale factor, width and height; both constructors leave every field at
 * zero.
 */
package com.shamanland.gamegoat;

public final class Measurement {
   public float scale;
   public int width;
   public int height;

   public Measurement() {
   }

   public Measurement(MeasureContext context) {
   }
}
