/*
 * Seek map made of parallel lists of times and byte positions, starting with one point at time 0
 * and the given start position. A lookup in either direction searches one list and reads the same
 * index from the other.
 */
package com.shamanland.gamegoat;

public final class SegmentSeekMap implements TimeSeeker {
   public final LongArrayList timesUs;
   public final LongArrayList positionsBytes;
   public final long durationUs;
   public long currentTimeUs;

   public SegmentSeekMap(long currentTimeUs, long startPositionBytes, long durationUs) {
      this.currentTimeUs = currentTimeUs;
      this.durationUs = durationUs;
      this.timesUs = new LongArrayList();
      this.positionsBytes = new LongArrayList();
      this.timesUs.add(0L);
      this.positionsBytes.add(startPositionBytes);
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public final boolean isSeekable() {
      return true;
   }

   @Override
   public final long getTimeUs(long position) {
      int index = PlatformUtil.binarySearchFloor(this.positionsBytes, position);
      return this.timesUs.get(index);
   }

   @Override
   public final SeekTable.Points getSeekPoints(long timeUs) {
      // Example with times {0, 1000000} and positions {100, 5000}: if the search for 400000
      // returns 0, the time differs and 0 is not the last index, so the result is (0, 100) and
      // (1000000, 5000).
      int index = PlatformUtil.binarySearchFloor(this.timesUs, timeUs);
      long foundTimeUs = this.timesUs.get(index);
      SeekPosition position = new SeekPosition(foundTimeUs, this.positionsBytes.get(index));
      // An exact hit, or a hit on the last point, returns the same point twice.
      if (foundTimeUs != timeUs) {
         LongArrayList times = this.timesUs;
         if (index != times.size - 1) {
            SeekPosition next = new SeekPosition(times.get(++index), this.positionsBytes.get(index));
            return new SeekTable.Points(position, next);
         }
      }

      return new SeekTable.Points(position, position);
   }

   @Override
   public final long getCurrentTimeUs() {
      return this.currentTimeUs;
   }

   // True when timeUs lies less than 100 ms past the last indexed time.
   public final boolean isNearEnd(long timeUs) {
      LongArrayList times = this.timesUs;
      // The difference is negative for any time before the last point, so those times also return
      // true.
      return timeUs - times.get(times.size - 1) < 100000L;
   }
}
