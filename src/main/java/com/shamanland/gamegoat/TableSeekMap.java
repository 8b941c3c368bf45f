/*
 * Answers seek requests from a table of byte positions and matching times. It returns the entry
 * found at or before the target, plus the entry after it when the match is neither exact nor last.
 * An empty table makes the map unseekable, and each request then returns SeekPoint.START twice.
 * The arrays are kept by reference unless padded, so callers must not change them afterwards.
 */
package com.shamanland.gamegoat;

public final class TableSeekMap implements SeekMap {
    public final long durationUs;
    public final boolean isSeekable;
    public final long[] positions;
    public final long[] timesUs;

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return this.isSeekable;
    }

    public TableSeekMap(long[] positions, long[] timesUs, long durationUs) {
        int length = positions.length;
        int length2 = timesUs.length;
        Preconditions.checkArgument(length == length2);
        boolean seekable = length2 > 0;
        this.isSeekable = seekable;
        // A table that doesn't start at time zero gets a leading zero entry.
        if (seekable && timesUs[0] > 0) {
            // The new arrays start zeroed, so slot 0 becomes time 0 at position 0. Example: times
            // {500, 1000} become {0, 500, 1000}.
            int i = length2 + 1;
            long[] paddedPositions = new long[i];
            this.positions = paddedPositions;
            long[] paddedTimes = new long[i];
            this.timesUs = paddedTimes;
            System.arraycopy(positions, 0, paddedPositions, 1, length2);
            System.arraycopy(timesUs, 0, paddedTimes, 1, length2);
        } else {
            this.positions = positions;
            this.timesUs = timesUs;
        }
        this.durationUs = durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        if (!this.isSeekable) {
            SeekPoint seekPoint = SeekPoint.START;
            return new SeekPoints(seekPoint, seekPoint);
        }
        int index = Util.binarySearchFloor(this.timesUs, timeUs, true);
        long[] times = this.timesUs;
        SeekPoint seekPoint2 = new SeekPoint(times[index], this.positions[index]);
        // Example: with times {0, 1000, 2000} and positions {0, 500, 900}, a request for 1500
        // gives (1000, 500) and (2000, 900), while 2500 gives just (2000, 900).
        if (times[index] == timeUs || index == times.length - 1) {
            return new SeekPoints(seekPoint2, seekPoint2);
        }
        int i = index + 1;
        return new SeekPoints(seekPoint2, new SeekPoint(this.timesUs[i], this.positions[i]));
    }
}
