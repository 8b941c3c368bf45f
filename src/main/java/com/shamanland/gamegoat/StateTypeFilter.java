/*
 * Serves as the type check in StateScreenData's TRANSITION_VALIDATOR. invoke returns a Boolean,
 * and null yields false.
 */
package com.shamanland.gamegoat;

// Accepts only TransitionSelector values.
public final class StateTypeFilter extends BaseLambda implements UnaryFunction {
   public static final StateTypeFilter INSTANCE = new StateTypeFilter();

   public StateTypeFilter() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      return value instanceof TransitionSelector;
   }
}
