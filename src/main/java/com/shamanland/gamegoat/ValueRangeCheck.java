/*
 * Accepts only modes 0, 1 and 2, through one shared stateless instance.
 */
package com.shamanland.gamegoat;

public final class ValueRangeCheck implements IntVerifier {
    public static final ValueRangeCheck INSTANCE = new ValueRangeCheck();

    @Override
    public final boolean isValidMode(int mode) {
        return (mode == 0) || (mode == 1) || (mode == 2);
    }
}
