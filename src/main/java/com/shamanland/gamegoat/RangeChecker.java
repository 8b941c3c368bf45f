/*
 * Accepts exactly the integers 0 through 4. Every other value, negatives included, is out of
 * range.
 */
package com.shamanland.gamegoat;

public final class RangeChecker implements RangeCheckerBase {

    public static final RangeChecker INSTANCE = new RangeChecker();

    @Override
    public boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3 || value == 4;
    }

}
