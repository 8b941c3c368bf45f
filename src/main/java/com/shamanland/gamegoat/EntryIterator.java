/*
 * Passes an iterator unchanged to TransformingIterator, typed as mapping map entries to plain
 * objects.
 */
package com.shamanland.gamegoat;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator extends TransformingIterator<Map.Entry<Object, Object>, Object> {
   public EntryIterator(Iterator iterator) {
      super(iterator);
   }
}
