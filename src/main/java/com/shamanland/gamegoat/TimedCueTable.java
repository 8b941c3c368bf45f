/*
 * Timeline of cue lists indexed in parallel with sorted event times. The next-event lookup uses
 * binary search, and getCues returns the cue list at the index the floor search finds, or an empty
 * list.
 */
package com.shamanland.gamegoat;

import java.util.Collections;
import java.util.List;

public final class TimedCueTable implements CueTimeline {
   public final List<List<TextCue>> cues;
   public final List<Long> timesUs;

   public TimedCueTable(List<List<TextCue>> cues, List<Long> timesUs) {
      this.cues = cues;
      this.timesUs = timesUs;
   }

   @Override
   public final int getNextEventTimeIndex(long timeUs) {
      List<Long> times = this.timesUs;
      Long boxedTime = timeUs;
      // Times must be sorted ascending. With {0, 500, 500, 900}, a query for 500 moves past both
      // equal entries to index 3, and 700 uses insertion point 3. For 1000 the insertion point 4
      // equals the size, so -1 is returned.
      int index = Collections.binarySearch(times, boxedTime);
      if (index < 0) {
         // not found: take the insertion point
         index = ~index;
      } else {
         int size = times.size();
         // skip past every entry equal to timeUs
         while (++index < size && times.get(index).compareTo(boxedTime) == 0) {
         }
      }

      if (index >= this.timesUs.size()) {
         index = -1;
      }

      return index;
   }

   @Override
   public final long getEventTime(int index) {
      Assertions.checkArgument(index >= 0);
      Assertions.checkArgument(index < this.timesUs.size());
      return this.timesUs.get(index).longValue();
   }

   @Override
   public final List<TextCue> getCues(long timeUs) {
      int index = PlatformUtil.binarySearchFloorList(this.timesUs, timeUs, false);
      List<TextCue> result;
      // -1 from the search maps to an immutable empty list instead of an index into cues.
      if (index == -1) {
         result = Collections.emptyList();
      } else {
         result = this.cues.get(index);
      }

      return result;
   }

   @Override
   public final int getEventTimeCount() {
      return this.timesUs.size();
   }
}
