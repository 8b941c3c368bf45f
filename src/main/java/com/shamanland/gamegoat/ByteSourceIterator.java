/*
 * Walks a ByteStringSlice one byte at a time, from index 0 up to the size read at construction.
 */
package com.shamanland.gamegoat;

import java.util.NoSuchElementException;

public final class ByteSourceIterator extends ByteIterator {

    public final ByteStringSlice source;
    public int position = 0;
    public final int size;

    public ByteSourceIterator(ByteStringSlice source) {
        this.source = source;
        // Size is read once here, and both hasNext and nextByte compare against this copy.
        this.size = source.size();
    }

    @Override
    public final byte nextByte() {
        // Keeps the old position so the returned byte is at that index. Past the end it throws
        // NoSuchElementException without advancing.
        int position = this.position;

        if (position >= size) {
            throw new NoSuchElementException();
        }

        this.position += 1;
        return source.byteAt(position);
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

}
