/*
 * Computes the neighbouring position of an index in a sequence whose size is fixed at
 * construction. WrappingRepeat wraps past either end, and ClampedRepeat stops at the ends. Both
 * return -1 when size is zero or negative.
 */
package com.shamanland.gamegoat;

public abstract class CyclicIndex {

    public final int size;

    public CyclicIndex(int size) {
        this.size = size;
    }

    public abstract int next();

    public abstract int previous();

    public static final class WrappingRepeat extends CyclicIndex {

        public final int index;
        public final int count;

        public WrappingRepeat(int index, int count) {
            super(count);
            this.index = index;
            this.count = count;
        }

        @Override
        public final int next() {
            // size equals count, so the guard also keeps the modulo from dividing by zero; index
            // 2, count 3 gives next 0, and index 0 gives previous (0-1+3)%3 = 2.
            return size <= 0 ? -1 : (index + 1) % count;
        }

        @Override
        public final int previous() {
            return size <= 0 ? -1 : (index - 1 + count) % count;
        }
    }

    public static final class ClampedRepeat extends CyclicIndex {

        public final int index;
        public final int lastIndex;

        public ClampedRepeat(int index, int lastIndex) {
            super(lastIndex);
            this.index = index;
            this.lastIndex = lastIndex;
        }

        @Override
        public final int next() {
            // size equals lastIndex, so next never passes lastIndex-1: index 4, lastIndex 5 gives
            // 4, and previous from 0 stays 0.
            return size <= 0 ? -1 : Math.min(index + 1, lastIndex - 1);
        }

        @Override
        public final int previous() {
            return size <= 0 ? -1 : Math.max(0, index - 1);
        }
    }
}
