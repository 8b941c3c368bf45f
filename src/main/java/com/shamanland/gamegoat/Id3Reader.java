/*
 * Extracts ID3 tags carried in transport stream packets and emits them as metadata samples on a
 * single track. packetStarted arms the reader for a packet flagged 4. consume copies the 10-byte
 * header to learn the tag size and streams every tag byte, header included, to the track.
 * packetFinished writes the sample's metadata once exactly the tag size has arrived. createTracks
 * must run before consume or packetFinished, which require trackOutput, and seek disarms the
 * reader until the next flagged packet.
 */
package com.shamanland.gamegoat;

public final class Id3Reader implements ElementaryStreamReader {
    public int bytesRead;
    /**
     * -9223372036854775807L marks that no packet has supplied a time; while it stands,
     * packetFinished writes no metadata.
     */
    public long firstSampleTimeUs = -9223372036854775807L;
    public final ParsableByteArray headerBuffer = new ParsableByteArray(10);
    public TrackOutput trackOutput;
    public int tagSize;
    public boolean writingId3;

    @Override
    public final void consume(ParsableByteArray data) {
        Assertions.checkStateNotNull(this.trackOutput);
        if (!this.writingId3) {
            return;
        }
        int bytesAvailable = data.limit - data.position;
        int currentBytesRead = this.bytesRead;
        if (currentBytesRead < 10) {
            // Copies only the missing header bytes without moving data.position, so the same bytes
            // also go to the track below.
            int min = Math.min(bytesAvailable, 10 - currentBytesRead);
            System.arraycopy(data.data, data.position, this.headerBuffer.data, this.bytesRead, min);
            if (this.bytesRead + min == 10) {
                this.headerBuffer.setPosition(0);
                // The header has to start with the bytes "ID3".
                if (73 != this.headerBuffer.readUnsignedByte() || 68 != this.headerBuffer.readUnsignedByte() || 51 != this.headerBuffer.readUnsignedByte()) {
                    LogUtil.warn();
                    this.writingId3 = false;
                    return;
                } else {
                    // Skips the ID3v2 version and flags bytes to reach the 4-byte syncsafe size.
                    // That size excludes the 10 header bytes, hence the +10.
                    this.headerBuffer.skipBytes(3);
                    this.tagSize = this.headerBuffer.readSynchSafeInt() + 10;
                }
            }
        }
        // Stops at the tag boundary: with tagSize 110 and bytesRead 100, at most 10 more bytes are
        // written even if more are available.
        int sampleBytes = Math.min(bytesAvailable, this.tagSize - this.bytesRead);
        this.trackOutput.sampleData(data, sampleBytes);
        this.bytesRead += sampleBytes;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 5);
        this.trackOutput = output;
        androidx.media3.common.h.a formatBuilder = new androidx.media3.common.h.a();
        formatBuilder.a = idGenerator.getFormatId();
        formatBuilder.k = "application/id3";
        output.format(new androidx.media3.common.h(formatBuilder));
    }

    @Override
    public final void seek() {
        this.writingId3 = false;
        this.firstSampleTimeUs = -9223372036854775807L;
    }

    @Override
    public final void packetFinished() {
        Assertions.checkStateNotNull(this.trackOutput);
        if (this.writingId3) {
            int tagSize = this.tagSize;
            // Metadata is written only after a header was parsed and the whole tag has arrived;
            // otherwise writingId3 stays set.
            if (tagSize != 0 && this.bytesRead == tagSize) {
                long timeUs = this.firstSampleTimeUs;
                if (timeUs != -9223372036854775807L) {
                    this.trackOutput.sampleMetadata(timeUs, 1, tagSize, 0, null);
                }
                this.writingId3 = false;
                return;
            }
            return;
        }
    }

    @Override
    public final void packetStarted(long pesTimeUs, int flags) {
        // Only a packet carrying flag 4 starts a new tag.
        if ((flags & 4) == 0) {
            return;
        }
        this.writingId3 = true;
        // An unset time keeps the time taken from an earlier packet.
        if (pesTimeUs != -9223372036854775807L) {
            this.firstSampleTimeUs = pesTimeUs;
        }
        this.tagSize = 0;
        this.bytesRead = 0;
    }
}
