package com.shamanland.gamegoat;

import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

public abstract class ImmutableSet<E> extends t71<E> implements Set<E> {
    public static final int e;

    // Cached list view of this set, created on first use.
    @CheckForNull
    @RetainedWith
    public transient v71<E> d;

    static {
        e = 0;
    }

    /**
     * Returns an immutable set containing the given elements, minus duplicates, in the order each
     * was first encountered. An unsorted {@code ImmutableSet} for which {@code l()} is false is
     * returned as is.
     */
    public static <E> ImmutableSet<E> copyOf(Collection<? extends E> elements) {
        // A SortedSet is always copied. Any other ImmutableSet is returned unchanged only when l()
        // is false.
        if (elements instanceof ImmutableSet && !(elements instanceof SortedSet)) {
            ImmutableSet<E> result = (ImmutableSet<E>) elements;
            if (!result.l()) {
                return result;
            }
        }
        // toArray() supplies an array that p() may overwrite with the unique elements.
        Object[] array = elements.toArray();
        return p(array.length, array);
    }

    /** A builder for creating immutable set instances. */
    public static final class Builder<E> extends t71.a<E> {
        public Builder() {}

        public final ImmutableSet.Builder<E> g(E element) {
            Objects.requireNonNull(element);
            c(element);
            return this;
        }

        public final ImmutableSet.Builder<E> h(Iterable<? extends E> elements) {
            Objects.requireNonNull(elements);
            super.e(elements);
            return this;
        }

        @SuppressWarnings("unchecked")
        public final ImmutableSet<E> build() {
            switch (b_3) {
                case 0:
                    return (ImmutableSet<E>) ly1.l;
                case 1:
                    Object singleElement = a[0];
                    Objects.requireNonNull(singleElement);
                    return new b72<>((E) singleElement);
                default:
                    ImmutableSet<E> result = ImmutableSet.p(b_3, a);
                    b_3 = result.size(); // In case of deduplication.
                    c = true;
                    return result;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public final t71.b a(Object element) {
            g((E) element);
            return this;
        }
    }

    /**
     * Builds a set from the first {@code n} elements of {@code array}, dropping duplicates. The
     * array is reused to hold the unique elements.
     */
    @SuppressWarnings("unchecked")
    public static <E> ImmutableSet<E> p(int n, Object... array) {
        switch (n) {
            case 0:
                return (ImmutableSet<E>) ly1.l;
            case 1:
                Objects.requireNonNull(array[0]);
                return new b72<>((E) array[0]);
            default:
                int uniques = 0;
                int hashCode = 0;
                int tableSize = chooseTableSize(n);
                Object[] hashTable = new Object[tableSize];
                // Since tableSize is a power of two, masking wraps probe positions around the
                // table.
                int mask = tableSize - 1;
                for (int i = 0; i < n; i++) {
                    Object element = array[i];
                    cp1.d(element, i);
                    int hash = element.hashCode();
                    // linear probing
                    for (int j = n51.d(hash); ; j++) {
                        int index = j & mask;
                        Object value = hashTable[index];
                        // An empty slot means a new element. It is moved to the front of the array
                        // in first-seen order, and its hash is added to the set's hash, the sum
                        // required by the Set contract.
                        if (value == null) {
                            array[uniques++] = element;
                            hashTable[index] = element;
                            hashCode += hash;
                            break;
                        } else if (value.equals(element)) {
                            break; // dup
                        }
                    }
                }
                Arrays.fill(array, uniques, n, null); // for GC
                // All inputs equal one element, so a single-element set is returned.
                if (uniques == 1) {
                    Object singleElement = array[0];
                    Objects.requireNonNull(singleElement);
                    return new b72<>((E) singleElement);
                }

                // For example, n = 8 gives a table of 16. If only 2 elements are unique,
                // chooseTableSize(2) = 4 < 8, so the set is rebuilt.
                if (chooseTableSize(uniques) < tableSize / 2) {
                    // Many duplicates: rebuild with a smaller table.
                    return p(uniques, array);
                }
                // Copy only when under 75% of the array is used. For length 8, that means fewer
                // than 6 uniques. Otherwise the array, with its null tail, is kept.
                Object[] uniqueElements = (uniques < (array.length >> 1) + (array.length >> 2)) ? Arrays.copyOf(array, uniques) : array;
                return new ly1<>(uniqueElements, hashCode, hashTable, mask, uniques);
        }
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ImmutableSet && this instanceof ly1) {
            ImmutableSet<?> that = (ImmutableSet<?>) object;
            Objects.requireNonNull(that);
            // Equal sets have equal hash codes, so differing hashes settle the result without an
            // element comparison.
            if (that instanceof ly1 && this.hashCode() != object.hashCode()) {
                return false;
            }
        }
        return j52.a(this, object);
    }

    // The maximum load factor of the hash table.
    private static final double DESIRED_LOAD_FACTOR = 0.7;

    /**
     * Returns an array size suitable for the backing array of a hash table that uses open addressing
     * with linear probing in its implementation. The returned size is the smallest power of two that
     * can hold {@code setSize} elements with the desired load factor.
     */
    public static int chooseTableSize(int setSize) {
        // With 1, highestOneBit(0) gives 0, and doubling 0 would never end the loop.
        setSize = Math.max(setSize, 2);
        // 751619276 is just over 0.7 × 2^30, so below it the doubling stays within int.
        if (setSize < 751619276) {
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            // For example, setSize 8 starts at 8. Since 5.6 < 8, the size grows to 16.
            while (tableSize * DESIRED_LOAD_FACTOR < setSize) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        if (setSize >= 1073741824) {
            throw new IllegalArgumentException("collection too large");
        }
        return 1073741824;
    }

    @Override
    public v71<E> e() {
        // Built on first use and kept in d for later calls.
        v71<E> list = this.d;
        if (list == null) {
            list = r();
            this.d = list;
        }
        return list;
    }

    @Override
    public int hashCode() {
        return j52.c(this);
    }

    @Override
    public Iterator iterator() {
        return n_3();
    }

    public v71<E> r() {
        // The list follows toArray() order.
        Object[] array = toArray();
        return v71.o(array, array.length);
    }
}
