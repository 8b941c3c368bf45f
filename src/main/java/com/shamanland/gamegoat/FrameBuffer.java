/*
 * Collects the bytes of one unit of a chosen type from a stream, after a fixed three-byte prefix.
 * start arms the buffer only for the matching type, append copies bytes in while it is armed, and
 * end trims a trailing count and marks the unit complete. reset disarms it between runs.
 */
package com.shamanland.gamegoat;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;

public final class FrameBuffer {
    public boolean active;
    public boolean complete;
    public int length;
    public final int targetType;
    public byte[] data;

    public FrameBuffer(int targetType) {
        this.targetType = targetType;
        // the first three bytes hold a start code prefix
        data = new byte[131];
        data[2] = 1;
    }

    public final void append(byte[] source, int offset, int limit) {
        if (!active) {
            return;
        }
        // Growth doubles the required size. Example: appending 10 bytes at length 130 into a
        // 131-byte array needs 140 and reallocates to 280, so later appends up to 140 more bytes
        // need no resize.
        int count = limit - offset;
        byte[] data = this.data;
        int capacity = data.length;
        int required = length + count;
        if (capacity < required) {
            this.data = Arrays.copyOf(data, required + required);
        }
        System.arraycopy(source, offset, this.data, length, count);
        length += count;
    }

    public final void reset() {
        active = false;
        complete = false;
    }

    public final void start(int type) {
        // Calling start while a unit is still active fails the state check, so end or reset must
        // come first.
        Assertions.checkState(!active);
        boolean matches = type == targetType;
        this.active = matches;
        if (matches) {
            // Length restarts at 3, so appended bytes land after the prefix bytes and leave them
            // intact.
            length = 3;
            complete = false;
        }
    }

    public final boolean end(int discardCount) {
        if (!active) {
            return false;
        }
        // Subtracts discardCount so bytes already appended past the unit's end are dropped. When
        // nothing was being collected, end returns false and changes nothing.
        length -= discardCount;
        active = false;
        complete = true;
        return true;
    }
}
