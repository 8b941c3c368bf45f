/*
 * Chains comparisons so that the first unequal pair decides the result. DEFAULT means "equal so
 * far": each compare method computes a sign and returns NEGATIVE, POSITIVE or DEFAULT. A
 * FixedResult ignores later arguments and returns itself, so a decided result cannot change. For
 * example, DEFAULT.compareInts(2,2).compareInts(1,5).compareInts(9,0).getSign() gives -1, because
 * the second pair already decided the result.
 */
package com.shamanland.gamegoat;

import java.util.Comparator;

public abstract class ComparisonResult2 {

    public static final ComparisonResult2 DEFAULT = new ComparisonResult2() {

        @Override
        public ComparisonResult2 compareInts(int x, int y) {
            // The sign comes from explicit comparisons, not subtraction, so x = Integer.MIN_VALUE
            // and y = 1 still yields -1 instead of wrapping.
            int result = (x < y) ? -1 : (x > y) ? 1 : 0;
            return fromSign(result);
        }

        @Override
        public ComparisonResult2 compareLongs(long x, long y) {
            int result = (x < y) ? -1 : (x > y) ? 1 : 0;
            return fromSign(result);
        }

        @Override
        public <T> ComparisonResult2 compareWith(T x, T y, Comparator<T> comparator) {
            // Only the comparator's sign is kept, so a comparator returning 42 maps to POSITIVE.
            int result = comparator.compare(x, y);
            return fromSign(result);
        }

        @Override
        public ComparisonResult2 compareBooleans(boolean x, boolean y) {
            // false orders before true, so compareBooleans(true, false) returns POSITIVE.
            int result = (x == y) ? 0 : x ? 1 : -1;
            return fromSign(result);
        }

        @Override
        public ComparisonResult2 compareBooleansReversed(boolean x, boolean y) {
            // The roles are swapped so that true orders first, so compareBooleansReversed(true,
            // false) returns NEGATIVE.
            int result = (y == x) ? 0 : y ? 1 : -1;
            return fromSign(result);
        }

        @Override
        public int getSign() {
            // Zero because DEFAULT means no pair has differed yet.
            return 0;
        }

        // Maps any int to one of the three shared instances by its sign alone.
        public final ComparisonResult2 fromSign(int sign) {
            if (sign < 0) {
                return ComparisonResult2.NEGATIVE;
            }
            if (sign > 0) {
                return ComparisonResult2.POSITIVE;
            }
            return ComparisonResult2.DEFAULT;
        }
    };

    /**
     * NEGATIVE and POSITIVE are shared singletons that differ only in their sign.
     */
    public static final FixedResult NEGATIVE = new FixedResult(-1);

    public static final FixedResult POSITIVE = new FixedResult(1);

    public abstract ComparisonResult2 compareInts(int x, int y);

    public abstract ComparisonResult2 compareLongs(long x, long y);

    public abstract <T> ComparisonResult2 compareWith(T x, T y, Comparator<T> comparator);

    public abstract ComparisonResult2 compareBooleans(boolean x, boolean y);

    public abstract ComparisonResult2 compareBooleansReversed(boolean x, boolean y);

    public abstract int getSign();

    /**
     * A decided result: every compare method returns this instance unchanged.
     */
    public static final class FixedResult extends ComparisonResult2 {
        public final int sign;

        public FixedResult(int sign) {
            this.sign = sign;
        }

        @Override
        public ComparisonResult2 compareInts(int x, int y) {
            return this;
        }

        @Override
        public ComparisonResult2 compareLongs(long x, long y) {
            return this;
        }

        @Override
        public <T> ComparisonResult2 compareWith(T x, T y, Comparator<T> comparator) {
            return this;
        }

        @Override
        public ComparisonResult2 compareBooleans(boolean x, boolean y) {
            return this;
        }

        @Override
        public ComparisonResult2 compareBooleansReversed(boolean x, boolean y) {
            return this;
        }

        @Override
        public int getSign() {
            return sign;
        }
    }
}
