/*
 * Static helpers for a WAV header. isWavFile checks the first chunk's id and then the 4-byte
 * format word read after it; findChunk skips chunks until one has the wanted id.
 */
package com.shamanland.gamegoat;

import java.io.IOException;

public final class WavHeaderReader {

  public static boolean isWavFile(InputSource input) throws IOException {
    ParsableBytes buffer = new ParsableBytes(8);
    int chunkType = ChunkHeader.peek(input, buffer).id;
    // Only two outer chunk ids are accepted; anything else returns false before more bytes are
    // read.
    if (chunkType != 1380533830 && chunkType != 1380333108) {
      return false;
    }

    ((DefaultInputSource) input).readBytes(buffer.data, 0, 4, false);
    buffer.setPosition(0);
    int formatType = buffer.readInt();
    if (formatType == 1463899717) {
      return true;
    }

    Logger.logWarning();
    return false;
  }

  public static ChunkHeader findChunk(int id, InputSource input, ParsableBytes scratch) throws IOException {
      while (true) {
        ChunkHeader chunk = ChunkHeader.peek(input, scratch);

        long numBytesToSkip;
        if (chunk.id == id) {
          return chunk;
        }

        Logger.logDebug();
        // Each skip covers the 8-byte header plus the chunk size. A total above Integer.MAX_VALUE
        // cannot pass as int, so it fails as malformed.
        numBytesToSkip = chunk.size + 8L;
        if (numBytesToSkip > Integer.MAX_VALUE) {
          throw ParseFailure.malformed("Chunk is too large (~2GB+) to skip; id: " + chunk.id);
        }

        ((DefaultInputSource) input).skip((int) numBytesToSkip);
      }
  }
}
