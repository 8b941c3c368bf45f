/*
 * Scans one block of a transport stream for packets on the given pid and compares their adjusted
 * clock timestamps with a target timestamp passed as position. searchForTimestamp reads the block
 * into packetBuffer and walks it packet by packet. It returns found, overestimated or
 * underestimated, with offsets relative to where the read started. reset empties the buffer.
 */
package com.shamanland.gamegoat;

import java.io.IOException;

public final class TsSeeker implements TimestampSearcher {

    public final int pid;
    public final TimeAdjuster timestampAdjuster;
    public final ParsableBytes packetBuffer;

    public TsSeeker(int pid, TimeAdjuster timestampAdjuster) {
        this.pid = pid;
        this.timestampAdjuster = timestampAdjuster;
        packetBuffer = new ParsableBytes();
    }

    @Override
    public final SearchResult searchForTimestamp(InputSource dataSource, long position) throws IOException {
        long initialPosition = dataSource.getPosition();
        // At most 112800 bytes are read from the current position, fewer when less input remains.
        int bytesToSearch = (int) Math.min(112800L, dataSource.getLength() - initialPosition);
        packetBuffer.resize(bytesToSearch);

        byte[] packetData = packetBuffer.data;
        ((DefaultInputSource) dataSource).readBytes(packetData, 0, bytesToSearch, false);

        int searchEndOffset = packetBuffer.limit;

        long lastSyncPosition = -1;
        long lastMatchPosition = -1;
        long lastMatchTimestamp = -9223372036854775807L;

        while (true) {
            int searchStartOffset = packetBuffer.position;
            // A new packet needs at least 188 unread bytes; otherwise the scan ends with the best
            // result so far.
            if (packetBuffer.limit - searchStartOffset >= 188) {
                int syncOffset = searchStartOffset;
                // 71 is the sync byte that starts every 188-byte packet
                while (syncOffset < searchEndOffset && packetData[syncOffset] != 71) {
                    syncOffset++;
                }

                int syncEndOffset = syncOffset + 188;
                // A sync byte too close to the end to hold a whole packet ends the scan, as a
                // short buffer does.
                if (syncEndOffset <= searchEndOffset) {
                    long timestampPositionValue = SharedHelpers.readPcrTimestamp(packetBuffer, syncOffset, pid);
                    if (timestampPositionValue != -9223372036854775807L) {
                        long rawPts = timestampAdjuster.adjust(timestampPositionValue);
                        // Past the target: with no earlier match the whole block is too late
                        // (overestimated); otherwise the previous matching packet's offset is
                        // returned.
                        if (rawPts > position) {
                            if (lastMatchTimestamp == -9223372036854775807L) {
                                return SearchResult.overestimated(rawPts, initialPosition);
                            }
                            long framePosition = initialPosition + lastMatchPosition;
                            return SearchResult.targetFound(framePosition);

                        } else if (100000 + rawPts > position) {
                            long framePosition = initialPosition + syncOffset;
                            return SearchResult.targetFound(framePosition);
                        } else {
                            lastMatchPosition = syncOffset;
                            lastMatchTimestamp = rawPts;
                        }
                    }

                    // The next scan starts right after this packet, whether or not it carried a
                    // timestamp.
                    packetBuffer.setPosition(syncEndOffset);
                    lastSyncPosition = syncEndOffset;
                    continue;
                }
            }

            if (lastMatchTimestamp != -9223372036854775807L) {
                // Every timestamp was below the target: report the last one with the offset just
                // past the last whole packet scanned.
                return SearchResult.underestimated(lastMatchTimestamp, initialPosition + lastSyncPosition);
            } else {
                return SearchResult.NO_TIMESTAMP_IN_RANGE;
            }
        }
    }

    @Override
    public final void reset() {
        packetBuffer.wrap(CommonConstants.EMPTY_BYTE_ARRAY, 0);
    }
}
