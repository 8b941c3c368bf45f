package com.shamanland.gamegoat;

import java.io.IOException;

public interface SampleStream
{
    boolean isReady();
    
    void maybeThrowError() throws IOException;
    
    int readData(final FormatSlot p0, final SampleBuffer p1, final int p2);

    int getSeekOffset(long timeUs);
}
