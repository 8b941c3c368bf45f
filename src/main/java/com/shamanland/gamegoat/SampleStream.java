/*
 * Interface a consumer uses to pull media samples: it checks readiness, reports stored errors as
 * IOException, reads into a format slot or buffer, and maps a time to an offset.
 */
package com.shamanland.gamegoat;

import java.io.IOException;

public interface SampleStream
{
    boolean isReady();
    
    void maybeThrowError() throws IOException;
    
    /**
     * Returns an int status and fills either formatSlot or buffer, depending on readFlags and the
     * stream's state.
     */
    int readData(final FormatSlot formatSlot, final SampleBuffer buffer, final int readFlags);

    /**
     * timeUs is in microseconds.
     */
    int getSeekOffset(long timeUs);
}
