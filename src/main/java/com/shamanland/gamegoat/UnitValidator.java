/*
 * Accepts a value only when it is a DisplayUnit and returns the answer as a boxed Boolean; null or
 * a string gives false.
 */
package com.shamanland.gamegoat;

public final class UnitValidator extends BaseLambda implements UnaryFunction {
    public static final UnitValidator instance = new UnitValidator();

    public UnitValidator() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof DisplayUnit);
    }
}
