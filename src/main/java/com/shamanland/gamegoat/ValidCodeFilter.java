/*
 * Accepts exactly the codes 0 to 3; every other int, including negatives, is rejected.
 */
package com.shamanland.gamegoat;

public final class ValidCodeFilter implements RangeCheckerBase {
    public static final ValidCodeFilter INSTANCE = new ValidCodeFilter();

    @Override
    public final boolean isValidCode(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
