/*
 * Presents a long array as a read-only Collection of ULong values. Every mutating method throws
 * UnsupportedOperationException, and reads go straight to the backing array. The nested iterator
 * wraps each long in a new ULong as it is reached. hashCode follows the array contents, and
 * toArray delegates to CollectionArrays.
 */
package com.shamanland.gamegoat;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ULongArray implements Collection<ULong>, MappedMarker {

    /**
     * The array is kept as passed, not copied, so later writes to it change contents, size and
     * hash.
     */
    public final long[] storage;

    public ULongArray(long[] storage) {
        this.storage = storage;
    }

    @Override
    public boolean add(ULong element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection<? extends ULong> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean contains(Object element) {
        // Non-ULong elements, including null, are never contained. Matching compares raw bits, so
        // a ULong whose data is -1 matches a stored -1.
        if (!(element instanceof ULong)) return false;
        long value = ((ULong) element).data;
        for (long item : this.storage) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> elements) {
        boolean found;

        // An empty argument returns true at once, the same result the loop would give.
        if (elements.isEmpty()) return true;
        // Each element costs a linear scan of storage. Example: for storage {1, 2} and elements
        // [ULong(2), "x"], ULong(2) is found, but "x" is not a ULong, so the method returns false.
        for (Object element : elements) {
            if (element instanceof ULong) {
                long value = ((ULong) element).data;
                found = false;
                for (long item : this.storage) {
                    if (item == value) {
                        found = true;
                        break;
                    }
                }
            } else {
                found = false;
            }
            if (!found) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another ULongArray, as decided by ObjectChecks.areEqual on the two backing
        // arrays.
        return other instanceof ULongArray
                && ObjectChecks.areEqual(this.storage, ((ULongArray) other).storage);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.storage);
    }

    @Override
    public boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public Iterator<ULong> iterator() {
        // Each call returns a fresh iterator that starts at index 0.
        return new ULongArrayIterator(this.storage);
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection<?> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection<?> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return this.storage.length;
    }

    @Override
    public Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] array) {
        return (T[]) CollectionArrays.toTypedArray(this, array);
    }

    @Override
    public String toString() {
        // For storage {1, 2} this gives "ULongArray(storage=[1, 2])". Arrays.toString prints
        // signed values, so a stored -1 appears as -1.
        return StringBuilders.start("ULongArray(storage=").append(Arrays.toString(this.storage)).append(')').toString();
    }

    public static final class ULongArrayIterator implements Iterator<ULong>, MappedMarker {
        /**
         * Starts at 0 by default and names the next slot to read.
         */
        public int index;
        public final long[] storage;

        public ULongArrayIterator(long[] storage) {
            this.storage = storage;
        }

        @Override
        public boolean hasNext() {
            return this.index < storage.length;
        }

        @Override
        public ULong next() {
            int i = this.index;
            long[] values = this.storage;

            // Past the end it throws NoSuchElementException whose message is the index, for
            // example "2" for a two-element array.
            if (i >= values.length) {
                throw new NoSuchElementException(String.valueOf(this.index));
            }

            this.index = i + 1;
            long value = values[i];

            // A new ULong is made on every call, so two passes give distinct objects.
            return new ULong(value);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
