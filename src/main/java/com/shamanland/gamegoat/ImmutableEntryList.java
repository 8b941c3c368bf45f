/*
 * Read-only list view of a CompactImmutableMap's entries, built on demand from the map's flat
 * keys-and-values array. Its size follows the map's size field.
 */
package com.shamanland.gamegoat;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends ImmutableListBase {
   public final CompactImmutableMap source;

   public ImmutableEntryList(CompactImmutableMap source) {
      this.source = source;
   }

   @Override
   public final Object get(int index) {
      // Indexes outside 0 to size-1 are rejected before the array is touched.
      IndexChecks.checkElementIndex(index, this.source.size);
      CompactImmutableMap map = this.source;
      // keys and values are stored alternately
      Object[] keysAndValues = map.keysAndValues;
      // Entry i sits at slots 2i and 2i+1, so index 3 reads keysAndValues[6] as the key and [7] as
      // the value. A null in either slot throws NullPointerException.
      int keyIndex = index + index;
      Object key = keysAndValues[keyIndex];
      Objects.requireNonNull(key);
      Object value = map.keysAndValues[keyIndex + 1];
      Objects.requireNonNull(value);
      return new AbstractMap.SimpleImmutableEntry<>(key, value);
   }

   @Override
   public final int size() {
      return this.source.size;
   }
}
