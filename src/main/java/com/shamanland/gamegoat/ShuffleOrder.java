/*
 * Describes a permutation of indices 0..length-1 that can be walked forward and backward and
 * changed only by producing modified copies. DefaultShuffleOrder keeps the permutation together
 * with its inverse, so next and previous are single array lookups. Each copy gets a new Random
 * seeded from this order's Random, which also advances that Random.
 */
package com.shamanland.gamegoat;

import java.util.Arrays;
import java.util.Random;

public interface ShuffleOrder {

    int getFirstIndex();

    ShuffleOrder cloneAndRemove(int count);

    int getPreviousIndex(int index);

    int getNextIndex(int index);

    ShuffleOrder cloneAndInsert(int count);

    int getLastIndex();

    ShuffleOrder cloneAndClear();

    int getLength();

    public final class DefaultShuffleOrder implements ShuffleOrder {
        /**
         * inverseIndices[v] holds the position of v in shuffledIndices. This needs shuffled to be
         * a permutation of 0..n-1, because an out-of-range value throws in the constructor.
         */
        public final int[] inverseIndices;
        public final Random random;
        public final int[] shuffledIndices;

        public DefaultShuffleOrder(Random random) {
            this(new int[0], random);
        }

        /**
         * The array is stored as given, without copying.
         */
        public DefaultShuffleOrder(int[] shuffled, Random random) {
            this.shuffledIndices = shuffled;
            this.random = random;
            this.inverseIndices = new int[shuffled.length];
            for (int i = 0; i < shuffled.length; i++) {
                // Example: shuffled {2,0,1} gives inverse {1,2,0}.
                this.inverseIndices[shuffled[i]] = i;
            }
        }

        @Override
        public final int getFirstIndex() {
            int[] shuffled = this.shuffledIndices;
            if (shuffled.length > 0) {
                return shuffled[0];
            }
            return -1;
        }

        @Override
        public final int getLastIndex() {
            int[] shuffled = this.shuffledIndices;
            if (shuffled.length > 0) {
                return shuffled[shuffled.length - 1];
            }
            return -1;
        }

        @Override
        public final int getLength() {
            return this.shuffledIndices.length;
        }

        @Override
        public final int getNextIndex(int index) {
            // Example with shuffled {2,0,1}: getNextIndex(2) finds position 0, steps to 1, and
            // returns 0. getNextIndex(1) reaches position 3 and returns -1.
            int position = this.inverseIndices[index] + 1;
            int[] shuffled = this.shuffledIndices;
            if (position < shuffled.length) {
                return shuffled[position];
            }
            return -1;
        }

        @Override
        public final int getPreviousIndex(int index) {
            int position = this.inverseIndices[index] - 1;
            if (position >= 0) {
                return this.shuffledIndices[position];
            }
            return -1;
        }

        // Inserts count new indices at random positions and shifts the existing ones up by count
        @Override
        public final ShuffleOrder cloneAndInsert(int count) {
            int[] insertionPoints = new int[count];
            int[] insertionValues = new int[count];
            for (int i = 0; i < count; i++) {
                // Each point lies in 0..n inclusive, where n means after every existing element.
                // Equal points place several new values next to each other.
                insertionPoints[i] = this.random.nextInt(this.shuffledIndices.length + 1);
                // This is an inside-out Fisher–Yates shuffle, so insertionValues becomes a random
                // permutation of 0..count-1.
                int swapIndex = this.random.nextInt(i + 1);
                insertionValues[i] = insertionValues[swapIndex];
                insertionValues[swapIndex] = i + 0;
            }
            // Sorting lets the merge below consume the points in one pass.
            Arrays.sort(insertionPoints);
            int[] result = new int[this.shuffledIndices.length + count];
            int position = 0;
            int source = 0;
            int inserted = 0;
            while (position < this.shuffledIndices.length + count) {
                // A new value is emitted before the old element at position source. Points equal
                // to n are matched once source reaches the end.
                if (inserted < count && source == insertionPoints[inserted]) {
                    result[position] = insertionValues[inserted];
                    inserted++;
                } else {
                    int nextSource = source + 1;
                    result[position] = this.shuffledIndices[source];
                    // Old values are shifted up by count so the new ones take 0..count-1. Example:
                    // old {1,0}, count 1, point 1 gives {2,0,1}.
                    if (result[position] >= 0) {
                        result[position] = result[position] + count;
                    }
                    source = nextSource;
                }
                position++;
            }
            return new DefaultShuffleOrder(result, new Random(this.random.nextLong()));
        }

        // Drops indices below count and shifts the remaining ones down by count
        @Override
        public final ShuffleOrder cloneAndRemove(int count) {
            int removedCount = 0;
            int shift = count + 0;
            // The result length assumes exactly count of the stored values fall in [0,count).
            int[] remaining = new int[this.shuffledIndices.length - shift];
            int i = 0;
            while (true) {
                int[] shuffled = this.shuffledIndices;
                if (i >= shuffled.length) {
                    return new DefaultShuffleOrder(remaining, new Random(this.random.nextLong()));
                }
                int value = shuffled[i];
                if (value < 0 || value >= count) {
                    // i - removedCount compacts the array while keeping relative order. Example:
                    // {2,0,3,1} with count 2 becomes {0,1}.
                    remaining[i - removedCount] = shuffled[i] >= 0 ? shuffled[i] - shift : shuffled[i];
                } else {
                    removedCount++;
                }
                i++;
            }
        }

        @Override
        public final ShuffleOrder cloneAndClear() {
            // The result is an empty order, with a fresh Random seeded from this one.
            return new DefaultShuffleOrder(new Random(this.random.nextLong()));
        }
    }
}
