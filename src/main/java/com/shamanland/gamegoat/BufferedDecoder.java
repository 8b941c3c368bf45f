/*
 * Base for text decoders that receive a whole encoded sample as one byte array. decode takes the
 * backing array out of the input buffer and hands it, with its limit, to the subclass's
 * decodeBytes. The decoded text is then stored in the output buffer with the input's time and
 * subsample offset.
 */
package com.shamanland.gamegoat;

import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class BufferedDecoder extends BaseDecoder implements TextDecoder {
    public BufferedDecoder() {
        super(new TextInputBuffer[2], new TextOutputBuffer[2]);
        Checks.checkState(this.availableInputCount == this.availableInputs.length);
        // The check above proves every input buffer starts out available, so each one gets at
        // least 1024 bytes of capacity before first use.
        for (InputBuffer buffer : this.availableInputs) {
            buffer.ensureCapacity(1024);
        }
    }

    public abstract DecodedText decodeBytes(byte[] array, int length, boolean reset) throws TextDecodeException;

    @Override // com.shamanland.gamegoat.BaseDecoder
    public final DecoderError decode(InputBuffer input, OutputBuffer output, boolean reset) {
        TextInputBuffer inputBuffer = (TextInputBuffer) input;
        TextOutputBuffer outputBuffer = (TextOutputBuffer) output;
        try {
            ByteBuffer byteBuffer = inputBuffer.data;
            Objects.requireNonNull(byteBuffer);
            // Bytes from index 0 up to the limit are passed, whatever the buffer's position is.
            outputBuffer.setContent(inputBuffer.timeUs, decodeBytes(byteBuffer.array(), byteBuffer.limit(), reset), inputBuffer.subsampleOffsetUs);
            // Clears bit 31 of the flags and keeps all other bits.
            outputBuffer.flags &= Integer.MAX_VALUE;
            return null;
        } catch (TextDecodeException e) {
            // A decode failure is returned as the error instead of being thrown. A null return
            // means success.
            return e;
        }
    }

    /**
     * Does nothing, since no position is tracked here.
     */
    @Override
    public final void skip(long positionUs) {
    }
}
