/*
 * Closeable pull source that reads up to byteCount bytes into a SegmentBuffer and exposes its
 * timeout policy.
 */
package com.shamanland.gamegoat;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSource extends Closeable {
    void close() throws IOException;

    long read(SegmentBuffer sink, long byteCount) throws IOException;

    TimeoutPolicy timeout();
}
