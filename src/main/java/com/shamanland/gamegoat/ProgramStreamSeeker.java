/*
 * Provides the timestamp searcher for the base TimestampSeeker. Starting at the current input
 * position, it peeks up to 20000 bytes and scans for the four-byte marker 442. It reads the clock
 * value that follows each marker, adjusts it through the time adjuster, and skips to the next
 * marker. It then reports whether the target lies before, inside or after that window. The
 * constructor hands the base an identity converter, the duration plus one and the input length.
 * onSeekFinished empties the search buffer after a seek.
 */
package com.shamanland.gamegoat;

import java.io.IOException;
import java.util.Objects;

public final class ProgramStreamSeeker extends TimestampSeeker {

    public ProgramStreamSeeker(final TimeAdjuster adjuster, final long durationUs, final long inputLength) {
        // The searcher owns its own byte buffer and adjuster reference; both are reused for every
        // search step of this seeker.
        super(new TimestampSeeker.IdentityConverter(), new PsTimestampSearcher(adjuster), durationUs, durationUs + 1L, 0L, inputLength, 188L, 1000);
    }

    public static int readBigEndianInt(final byte[] array, int offset) {
        // Masking each byte with 0xFF stops negative bytes from sign-extending. For example, bytes
        // 00 00 01 02 give 258.
        final int highBytes = (array[offset] & 0xFF) << 24 | (array[offset + 1] & 0xFF) << 16 | (array[offset + 2] & 0xFF) << 8;
        return array[offset + 3] & 0xFF | highBytes;
    }

    /**
     * Stateless apart from its reusable buffer, so each search starts fresh from whatever position
     * the input is at.
     */
    public static final class PsTimestampSearcher implements TimestampSeeker.TimestampSearcher
    {
        public final TimeAdjuster timestampAdjuster;
        public final ParsableBytes buffer;
        
        public PsTimestampSearcher(final TimeAdjuster timestampAdjuster) {
            super();
            this.timestampAdjuster = timestampAdjuster;
            this.buffer = new ParsableBytes();
        }
        
        @Override
        public final TimestampSeeker.SearchResult searchForTimestamp(final InputReader input, final long targetTimestamp) throws IOException {
            // Input bytes are only peeked, so returned offsets are absolute: the window start plus
            // a position in the buffer.
            final long position = input.getPosition();
            // The window is capped at 20000 bytes or the remaining input; with nothing left, the
            // loop below immediately returns NO_TIMESTAMP.
            final int bytesToSearch = (int)Math.min(20000L, input.getLength() - position);
            this.buffer.resetSize(bytesToSearch);
            input.peekFully(this.buffer.data, 0, bytesToSearch);
            final ParsableBytes bytes = this.buffer;
            int lastPackEnd = -1;
            int lastScrPosition = -1;
            // This value is the code's marker for "no clock value seen yet"; it is also what
            // readScr returns when a clock value is invalid.
            long lastScrTimeUs = -9223372036854775807L;
            while (true) {
                final int limit = bytes.limit;
                final int start = bytes.position;
                if (limit - start < 4) {
                    // At the window's end, the target lies beyond it: report the last adjusted
                    // time and where the last scanned pack ended, or no timestamp if none was
                    // read.
                    return lastScrTimeUs != -9223372036854775807L ? TimestampSeeker.SearchResult.underestimated(lastScrTimeUs, position + lastPackEnd) : TimestampSeeker.SearchResult.NO_TIMESTAMP;
                }
                // Not on a marker, so slide forward by one byte and test again.
                if (ProgramStreamSeeker.readBigEndianInt(bytes.data, start) != 442) {
                    bytes.skipBytes(1);
                    continue;
                }
                bytes.skipBytes(4);
                final long scr = ScrReader.readScr(bytes);
                if (scr != -9223372036854775807L) {
                    final long timestamp = this.timestampAdjuster.adjust(scr);
                    // For example, with target 5,000,000, a value of 4,800,000 is recorded, and a
                    // later 5,050,000 overshoots. The answer is then the position of the recorded
                    // value.
                    if (timestamp > targetTimestamp) {
                        if (lastScrTimeUs == -9223372036854775807L) {
                            // Overshooting on the first value means the target precedes this
                            // window.
                            return TimestampSeeker.SearchResult.overestimated(timestamp, position);
                        }
                        return TimestampSeeker.SearchResult.targetFound(position + lastScrPosition);
                    }
                    // A value within 100000 below the target, or equal to it, is close enough. For
                    // example, 4,950,000 + 100000 exceeds 5,000,000, so the current position is
                    // returned.
                    if (100000L + timestamp > targetTimestamp) {
                        return TimestampSeeker.SearchResult.targetFound(position + bytes.position);
                    }
                    // Remembers this value as the best one so far below the target.
                    lastScrPosition = bytes.position;
                    lastScrTimeUs = timestamp;
                }
                // The buffer limit is saved so the incomplete case can jump to the end of the
                // data.
                final int packLimit = bytes.limit;
                // skip to the start of the next pack; without enough data jump to the end of the buffer
                nextPackFound: {
                    incomplete: {
                        if (bytes.limit - bytes.position >= 10) {
                            bytes.skipBytes(9);
                            // Skips nine bytes, then takes the low three bits of the next byte as
                            // a count of extra bytes to skip; for example, 0xFA gives 2.
                            final int stuffingLength = bytes.readUnsignedByte() & 0x7;
                            if (bytes.limit - bytes.position >= stuffingLength) {
                                bytes.skipBytes(stuffingLength);
                                if (bytes.limit - bytes.position >= 4) {
                                    // An optional block after marker 443 carries a two-byte length
                                    // and is skipped whole if the data holds it.
                                    if (ProgramStreamSeeker.readBigEndianInt(bytes.data, bytes.position) == 443) {
                                        bytes.skipBytes(4);
                                        final int headerLength = bytes.readUnsignedShort();
                                        if (bytes.limit - bytes.position < headerLength) {
                                            break incomplete;
                                        }
                                        bytes.skipBytes(headerLength);
                                    }
                                    while (true) {
                                        if (bytes.limit - bytes.position < 4) {
                                            break nextPackFound;
                                        }
                                        final int startCode = ProgramStreamSeeker.readBigEndianInt(bytes.data, bytes.position);
                                        // The packet walk stops at the next 442 marker, at 441, or
                                        // at any word whose first three bytes are not 00 00 01,
                                        // leaving the position there.
                                        if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                            break nextPackFound;
                                        }
                                        bytes.skipBytes(4);
                                        if (bytes.limit - bytes.position < 2) {
                                            break;
                                        }
                                        final int packetLength = bytes.readUnsignedShort();
                                        // Each packet's two-byte length is followed, but capped at
                                        // the buffer limit so the position never passes the data.
                                        bytes.setPosition(Math.min(bytes.limit, bytes.position + packetLength));
                                    }
                                }
                            }
                        }
                    }
                    // Reached when a header or length runs past the data, so scanning resumes at
                    // the end and the next check returns.
                    bytes.setPosition(packLimit);
                }
                // Marks where this pack ended, which is the offset used by an underestimated
                // result.
                lastPackEnd = bytes.position;
            }
        }
        
        @Override
        public final void onSeekFinished() {
            final ParsableBytes buffer = this.buffer;
            final byte[] empty = CommonUtils.EMPTY_BYTES;
            Objects.requireNonNull(buffer);
            // Points the buffer at the shared zero-length array, so the peeked window is not kept
            // between seeks.
            buffer.resetData(empty, empty.length);
        }
    }
}
