/*
 * Walks an array from front to back as a read-only Iterator. The position of the next element is
 * kept in a public index field, which goes up by one on each next call.
 */
package com.shamanland.gamegoat;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T> {
    /**
     * Position of the element that next returns. It equals items.length once every element has
     * been returned.
     */
    public int index;
    public final T[] items;

    public ArrayIterator(T[] items) {
        this.items = items;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override // java.util.Iterator
    public final T next() {
        try {
            T[] array = this.items;
            int current = this.index;
            this.index = current + 1;
            return array[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undo the increment so that a call past the end leaves index at items.length. The
            // array error is then reported as the standard iterator exception.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
