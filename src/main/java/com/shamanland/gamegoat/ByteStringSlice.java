/*
 * Byte sequence view over a window of a shared array, starting at offset and spanning length
 * bytes, so every index is shifted by offset before it reaches the array.
 */
package com.shamanland.gamegoat;

public final class ByteStringSlice extends ArrayByteSequence {
    public final int length;
    public final int offset;

    public ByteStringSlice(byte[] bytes, int offset, int length) {
        super(bytes);
        // The window [offset, offset + length) is range-checked against the array size before any
        // field is set.
        ByteSequenceBase.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final byte byteAt(int i) {
        // The index is checked against the slice length, not the array size, so reads stay inside
        // this slice's window.
        ByteSequenceBase.checkIndex(i, this.length);
        return this.bytes[this.offset + i];
    }

    // Unchecked access; callers ensure the index is in range.
    @Override
    public final byte rawByteAt(int i) {
        return this.bytes[this.offset + i];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final void copyTo(byte[] target, int sourceOffset, int targetOffset, int count) {
        // sourceOffset is relative to the slice, so offset is added, e.g. offset 4 and
        // sourceOffset 2 copy from array index 6; System.arraycopy throws if the range leaves
        // either array.
        System.arraycopy(this.bytes, this.offset + sourceOffset, target, targetOffset, count);
    }
}
