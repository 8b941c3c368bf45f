/*
 * Writes PCM audio from a WAV stream into a sample sink. The constructor checks the block size and
 * builds the track format, and init publishes the seek table and format. sampleData buffers input
 * up to bufferSize and emits whole frames as one timed sample, keeping any partial frame for the
 * next call. reset sets the start position and clears the counters.
 */
package com.shamanland.gamegoat;

import java.io.IOException;

public final class TrackChunkWriter implements ChunkOutputWriter {
  public final ExtractorSink eventSink;

  public final SampleSink trackOutput;
  public final WavHeaderInfo format;
  public final TrackFormat mediaFormat;

  public final int bufferSize;

  public int bufferedBytes;
  public long position;
  public long sampleCount;

  public TrackChunkWriter(
      ExtractorSink eventSink,
      SampleSink trackOutput,
      WavHeaderInfo format,
      String mimeType,
      int pcmEncoding)
      throws MediaParseException {
    this.eventSink = eventSink;
    this.trackOutput = trackOutput;
    this.format = format;

    final int bitsPerFrame = format.numChannels * format.bitsPerSample;
    // Example: 2 channels of 16 bits give 32 bits, so blockSize is 4; the header must agree or
    // construction fails.
    final int blockSize = bitsPerFrame / Byte.SIZE; // bytes
    if (format.blockSize != blockSize) {
      throw MediaParseException.createMalformed("Expected block size: " + blockSize + "; got: " + format.blockSize, null);
    }

    final int bitrate = blockSize * format.frameRateHz * Byte.SIZE;
    // About a tenth of a second of frames, but never less than one frame: with 4-byte frames,
    // 44100 Hz gives 17640 bytes and 5 Hz gives 4.
    bufferSize = Math.max(blockSize, blockSize * format.frameRateHz / 10);

    final TrackFormatBuilder builder = new TrackFormatBuilder();
    builder.sampleMimeType = mimeType;
    builder.averageBitrate = bitrate;
    builder.peakBitrate = bitrate;
    builder.maxInputSize = bufferSize;
    builder.channelCount = format.numChannels;
    builder.sampleRate = format.frameRateHz;
    builder.pcmEncoding = pcmEncoding;

    mediaFormat = new TrackFormat(builder);
  }

  @Override
  public final void reset(long position) {
    this.position = position;
    this.bufferedBytes = 0;
    this.sampleCount = 0;
  }

  @Override
  public final void init(int trackIndex, long duration) {
    eventSink.setSeekTable(new WavSeekTable(format, 1, trackIndex, duration));
    trackOutput.setFormat(mediaFormat);
  }

  @Override
  public final boolean sampleData(ExtractorSource input, long size) throws IOException {
    while ((size > 0) && (bufferedBytes < bufferSize)) {
      final int bytesRead =
          trackOutput.writeSampleData(input, (int) Math.min(bufferSize - bufferedBytes, size), true);

      // end of stream
      if (bytesRead == -1) {
        size = 0;
      } else {
        bufferedBytes += bytesRead;
        size -= bytesRead;
      }
    }

    final int frameSize = format.blockSize;
    // This local sampleCount is the number of whole frames ready now, while this.sampleCount
    // counts frames emitted since reset.
    final int sampleCount = bufferedBytes / frameSize;

    if (sampleCount > 0) {
      // The timestamp comes from frames already emitted: after 4410 frames at 44100 Hz it is
      // position plus 100000 microseconds.
      final long submitTimeUs =
          position + MediaMath.scaleLargeValue(
              this.sampleCount, 1000000L, format.frameRateHz);

      final int size2 = sampleCount * frameSize;
      // With 17642 bytes buffered and 4-byte frames, 17640 bytes go out and 2 stay buffered as the
      // trailing bytes.
      final int remaining = bufferedBytes - size2;

      trackOutput.writeSampleMetadata(submitTimeUs, 1, size2, remaining, null);

      this.sampleCount += sampleCount;
      this.bufferedBytes = remaining;
    }

    // Returns true once all requested bytes are consumed or the stream has ended.
    return size <= 0;
  }
}
