/*
 * Wraps a required ByteSource with mutable position, payload and state fields. A null source
 * throws NullPointerException.
 */
package com.shamanland.gamegoat;

import java.util.Objects;

public final class BufferHolder {
   public final ByteSource source;
   public long position;
   public Object payload;
   public int state;

   public BufferHolder(ByteSource source) {
      Objects.requireNonNull(source);
      this.source = source;
   }
}
