/*
 * Interface for output that creates track slices, takes a SeekMap and can be released. EMPTY is
 * one shared EmptyOutputSink.
 */
package com.shamanland.gamegoat;

public interface OutputSink {
    public static final EmptyOutputSink EMPTY = new EmptyOutputSink();

    TrackSink createSlice(int transferChunkSize, int view);

    void release();

    void setOutput(SeekMap output);
}
