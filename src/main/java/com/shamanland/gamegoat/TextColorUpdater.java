/*
 * One-argument function that sets target's text color to the argument's int value and returns
 * UnitValue.INSTANCE.
 */
package com.shamanland.gamegoat;

public final class TextColorUpdater extends LambdaBase implements UnaryFunction {

    public final LabelView target;

    public TextColorUpdater(LabelView textView) {
        super(1);
        target = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        int n = ((Number) obj).intValue();
        target.setTextColor(n);
        return UnitValue.INSTANCE;
    }
}
