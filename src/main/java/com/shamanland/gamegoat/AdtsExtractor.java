/*
 * Reads a raw ADTS audio stream. sniff decides whether the input looks like ADTS, and init hands
 * the sink to the single stream reader. Each read call pulls up to 2048 bytes into frameBuffer and
 * passes them to the reader. The first read gives the sink an unseekable map. seek only resets the
 * reader and stores the position the next packet start will carry.
 */
package com.shamanland.gamegoat;

import java.io.IOException;

public final class AdtsExtractor implements StreamExtractor {

    public final AdtsStreamReader reader;

    public final ByteCursor frameBuffer;

    public long firstFramePosition;

    public final ByteCursor headerBuffer;

    public final BitCursor adtsReader;

    public boolean seenFirstFrame;

    public boolean outputInitialized;

    public long position;

    public ExtractorSink output;

    @Override
    public final boolean sniff(StreamInput input) throws IOException {
        // Byte offset just past any ID3 tags at the head of the stream; the frame scan starts
        // here.
        int startPos = 0;

        while (true) {
            byte[] header = headerBuffer.data;
            // The input must support peeking; any other StreamInput throws ClassCastException
            // here.
            BufferedStreamInput peekInput = (BufferedStreamInput) input;
            peekInput.peekFully(header, 0, 10, false);
            headerBuffer.setPosition(0);

            // 4801587 is "ID3"
            if (headerBuffer.readUnsignedInt24() != 4801587) {
                // Rewinds the peek to just after the skipped tags before scanning for frames.
                peekInput.peekPosition = 0;
                peekInput.advancePeekPosition(startPos, false);

                // Set only while still -1, so only the first sniff records it.
                if (firstFramePosition == -1L) {
                    firstFramePosition = startPos;
                }

                int validSequenceCount = 0;
                int totalValidSequenceBytes = 0;
                int searchedBytes = startPos;

                // Each sync word gives a frame length and jumps to where the next frame should
                // start. A miss resets the run and restarts one byte further on. The scan succeeds
                // once 4 frames in a row were seen and the earlier ones span more than 188 bytes.
                // It gives up 8192 bytes past startPos.
                do {
                    peekInput.peekFully(headerBuffer.data, 0, 2, false);
                    headerBuffer.setPosition(0);

                    // ADTS sync word
                    if ((headerBuffer.readUnsignedShort() & 0xfff6) == 65520) {
                        if (++validSequenceCount >= 4 && totalValidSequenceBytes > 188) {
                            return true;
                        }

                        peekInput.peekFully(headerBuffer.data, 0, 4, false);
                        // Takes 13 bits from bit 14 of the four peeked bytes. Since 2 + 4 bytes
                        // were already peeked, skipping frameSize - 6 lands on the next frame. For
                        // example, a 300-byte frame skips 294.
                        adtsReader.setPosition(14);
                        int frameSize = adtsReader.readBits(13);

                        // A length of 6 or less can't cover the bytes already peeked, so it counts
                        // as a miss.
                        if (frameSize > 6) {
                            peekInput.advancePeekPosition(frameSize - 6, false);
                            totalValidSequenceBytes += frameSize;
                            continue;
                        }
                    }

                    searchedBytes++;
                    peekInput.peekPosition = 0;
                    peekInput.advancePeekPosition(searchedBytes, false);
                    validSequenceCount = 0;
                    totalValidSequenceBytes = 0;
                } while (searchedBytes - startPos < 8192);

                return false;
            }

            // An ID3 tag: after its 3-byte tag id it skips 3 more bytes, reads the syncsafe size
            // and moves startPos past the 10-byte header plus that size. A size of 1000 adds 1010.
            // The loop then checks for another tag.
            headerBuffer.skipBytes(3);
            int length = headerBuffer.readSynchSafeInt();
            startPos += length + 10;
            peekInput.advancePeekPosition(length, false);
        }
    }

    @Override
    public final int read(StreamInput input, SeekPositionHolder seekPosition) throws IOException {
        // init must have run before read.
        Checks.checkStateNotNull(output);

        int readLength = input.read(frameBuffer.data, 0,
                2048);

        if (!outputInitialized) {
            // Done on the first call, even when that call hits end of input, so the sink always
            // gets a seek map.
            output.setSeekMap(new UnseekableMap(-9223372036854775807L, 0L));
            outputInitialized = true;
        }

        // End of input is passed on as -1; every consumed chunk returns 0.
        if (readLength == -1) {
            return -1;
        }

        frameBuffer.setPosition(0);
        frameBuffer.setLimit(readLength);

        // Starts a packet once per seek, at the stored position (0 before any seek); later chunks
        // continue that packet.
        if (!seenFirstFrame) {
            reader.startPacket(position, 4);
            seenFirstFrame = true;
        }

        reader.consume(frameBuffer);

        return 0;
    }

    @Override
    public final void init(ExtractorSink extractorOutput) {
        output = extractorOutput;
        reader.createTracks(extractorOutput, new TrackIdSource(Integer.MIN_VALUE, 0, 1));
        extractorOutput.endTracks();
    }

    @Override
    public final void seek(long streamPosition, long position) {
        // Clearing seenFirstFrame makes the next read start a new packet at this position.
        seenFirstFrame = false;
        reader.seek();
        this.position = position;
    }

    public AdtsExtractor() {
        this.reader = new AdtsStreamReader(true, null);
        this.frameBuffer = new ByteCursor(2048);
        this.firstFramePosition = -1L;
        this.headerBuffer = new ByteCursor(10);
        // adtsReader reads headerBuffer's own array, so bytes peeked into headerBuffer.data are
        // the bits it decodes.
        this.adtsReader = new BitCursor(this.headerBuffer.data, this.headerBuffer.data.length);
    }

}
