/*
 * Callback that ignores its argument. It re-evaluates the horizontal and vertical alignment
 * expressions with the resolver, combines them into one gravity value and applies it to the
 * container view.
 */
package com.shamanland.gamegoat;

import java.util.Objects;

public final class GravityUpdater extends BaseLambda implements UnaryFunction {
   public final ValueExpression<VerticalAlignment> gravityY;
   public final ValueExpression<HorizontalAlignment> gravityX;
   public final ContainerView view;
   public final ContainerBinder binder;
   public final ExpressionResolver resolver;

   public GravityUpdater(ContainerBinder binder, ContainerView view, ExpressionResolver resolver, ValueExpression<HorizontalAlignment> gravityX, ValueExpression<VerticalAlignment> gravityY) {
      super(1);
      this.binder = binder;
      this.view = view;
      this.resolver = resolver;
      this.gravityX = gravityX;
      this.gravityY = gravityY;
   }

   @Override
   public final Object invoke(Object it) {
      // Fails fast with NullPointerException if no binder was supplied.
      Objects.requireNonNull(binder);
      view.setGravity(AlignmentUtils.toGravity(gravityX.evaluate(resolver), gravityY.evaluate(resolver)));
      // The shared UnitValue is returned because the call produces no data.
      return UnitValue.INSTANCE;
   }
}
