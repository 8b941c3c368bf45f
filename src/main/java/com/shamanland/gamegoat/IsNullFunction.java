/*
 * Single-argument lambda that returns Boolean true exactly when its argument is null; it is
 * stateless, so one shared instance is enough.
 */
package com.shamanland.gamegoat;

public final class IsNullFunction extends AbstractLambda
      implements UnaryLambda {
   public static final IsNullFunction INSTANCE = new IsNullFunction();

   public IsNullFunction() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      return value == null;
   }
}
