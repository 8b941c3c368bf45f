package com.shamanland.gamegoat;

import androidx.media3.common.Metadata;

/**
 * Decodes {@link Metadata} from an input.
 */
public interface MetadataDecoder {
  /**
   * Decodes the given input and returns the parsed {@link Metadata} instance.
   *
   * @param input The input to decode.
   * @return The decoded {@link Metadata} object.
   */
  Metadata decode(DurationTask input);
}
