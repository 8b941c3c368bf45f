/*
 * Abstract step in a chained comparison: each compare method returns the ComparisonResult to
 * continue with, and sign() gives the outcome; NATURAL is an active starting point, while LESS and
 * GREATER are fixed results.
 */
package com.shamanland.gamegoat;

import java.util.Comparator;

public abstract class ComparisonResult {
    public static final ActiveComparison NATURAL = new ActiveComparison();
    public static final FixedComparison LESS;
    public static final FixedComparison GREATER;

    public abstract int sign();

    public abstract ComparisonResult compareWith(Object left, Object right, Comparator comparator);

    public abstract ComparisonResult compareInts(int left, int right);

    public abstract ComparisonResult compareBooleans(boolean left, boolean right);

    public abstract ComparisonResult reverse();

    static {
        // LESS is built with -1 and GREATER with 1, matching the usual Comparator sign convention.
        LESS = new FixedComparison(-1);
        GREATER = new FixedComparison(1);
    }
}
