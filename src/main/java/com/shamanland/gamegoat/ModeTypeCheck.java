/*
 * Predicate that returns Boolean true only for Action.Mode instances; null yields false, because
 * instanceof is false for null.
 */
package com.shamanland.gamegoat;

public final class ModeTypeCheck extends Lambda implements Function1 {

    public static final ModeTypeCheck INSTANCE = new ModeTypeCheck();

    public ModeTypeCheck() {
        super(1);
    }

    @Override
    public Object invoke(final Object value) {
        return value instanceof Action.Mode;
    }
}
