/*
 * Ring buffer of values keyed by rising timestamps; a push that is not strictly later than the
 * newest entry clears the queue first. Entries sit in parallel arrays, size slots from head,
 * wrapping modulo the capacity, which starts at 10 and doubles when full. pollUpTo removes every
 * entry up to a timestamp and returns the last value removed.
 */
package com.shamanland.gamegoat;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;

public final class TimestampQueue<V> {

    public long[] timestamps;
    public V[] values;

    public int head;
    public int size;

    public TimestampQueue() {
        timestamps = new long[10];
        values = (V[]) new Object[10];
    }

    public final synchronized void push(long timestamp, V value) {
        if (size > 0) {
            // Slot of the newest entry. Example: capacity 10, head 8, size 3 gives (8 + 3 - 1) %
            // 10 = 0.
            int headPos = (head + size - 1) % values.length;
            long headTimestamp = timestamps[headPos];
            // Example: newest 500, push 500 or 400: the queue is cleared and then holds only the
            // new entry.
            if (timestamp <= headTimestamp) {
                clear();
            }
        }

        grow();
        int tail = (head + size) % values.length;
        timestamps[tail] = timestamp;
        values[tail] = value;
        size++;
    }

    public final void grow() {
        int oldCapacity = values.length;

        // Only a full buffer grows. Copying from head to the end, then from 0 to head, unwraps the
        // ring so the oldest entry lands at index 0, which is why head resets. Example: capacity
        // 10, head 7: slots 7 to 9 move to 0 to 2 and slots 0 to 6 to 3 to 9.
        if (size < oldCapacity) {
            return;
        }

        int newCapacity = 2 * oldCapacity;
        long[] newTimestamps = new long[newCapacity];
        Object[] newValues = new Object[newCapacity];
        System.arraycopy(timestamps, head, newTimestamps, 0, oldCapacity - head);
        System.arraycopy(values, head, newValues, 0, oldCapacity - head);

        if (head > 0) {
            System.arraycopy(timestamps, 0, newTimestamps, oldCapacity - head, head);
            System.arraycopy(values, 0, newValues, oldCapacity - head, head);
        }

        timestamps = newTimestamps;
        values = (V[]) newValues;
        head = 0;
    }

    public final synchronized void clear() {
        head = 0;
        size = 0;
        Arrays.fill(values, null);
    }

    /**
     * Not synchronized itself. It removes entries up to timestamp and returns the last one
     * removed. With onlyOlder false it also takes the first later entry when that entry is
     * strictly closer than the last earlier one, or when there is no earlier one.
     */
    public final V pollBefore(long timestamp, boolean onlyOlder) {
        long bestMatch = Long.MAX_VALUE;
        V returnValue = null;

        while (size > 0) {
            long diff = (timestamp - timestamps[head]);
            // A negative diff means the head is later than timestamp. Example, onlyOlder false,
            // timestamp 100, entries 90 then 105: 90 is removed (bestMatch 10), and 105 has -diff
            // 5 < 10, so it is removed and returned too.
            if (diff < 0 && (onlyOlder || -diff >= bestMatch)) {
                break;
            }
            returnValue = removeHead();
            bestMatch = diff;
        }

        return returnValue;
    }

    public final synchronized V pollUpTo(long timestamp) {
        return pollBefore(timestamp, true);
    }

    public final V removeHead() {
        // An empty queue fails the state check. Nulling the slot keeps the array from holding the
        // removed value.
        Assertions.checkState(this.size > 0);
        V value = this.values[this.head];
        this.values[this.head] = null;
        this.head = (this.head + 1) % this.values.length;
        this.size--;
        return value;
    }
}
