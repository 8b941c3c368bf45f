/*
 * Chooses a stream extractor for incoming data. On the first call it gets candidates from the
 * factory for the URI and headers, takes a lone candidate directly or sniffs each in turn, and
 * initializes the winner with the track output. The chosen extractor is kept, so later calls only
 * wrap the new input, and getPosition reports the read position of the latest wrapper.
 */
package com.shamanland.gamegoat;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ExtractorSelector implements StreamExtractorSource {

    public final ExtractorFactory factory;

    /**
     * Null until a sniffAndInit call picks an extractor; this class never replaces it after that.
     */
    public StreamExtractor selectedExtractor;
    public PeekableInput input;

    public ExtractorSelector(ExtractorFactory factory) {
        this.factory = factory;
    }

    public final void sniffAndInit(
            DataReader extractorInput,
            Uri uri,
            Map<String, List<String>> responseHeaders,
            long position,
            long length,
            TrackOutputSink output) throws IOException {
        StreamExtractor[] extractors;
        PeekableInput sniffInput = new PeekableInput(extractorInput, position, length);
        this.input = sniffInput;
        // The input wrapper is replaced before this check on every call, so getPosition follows
        // the newest input even when the extractor is already chosen; init is not called again.
        if (selectedExtractor != null) {
            return;
        }
        extractors = this.factory.createExtractors(uri, responseHeaders);
        // A single candidate is taken without sniffing.
        if (extractors.length == 1) {
            this.selectedExtractor = extractors[0];
        } else {
            for (StreamExtractor extractor : extractors) {
                try {
                    if (extractor.sniff(sniffInput)) {
                        this.selectedExtractor = extractor;
                        // peekPosition is reset after each sniff, so the next extractor, or the
                        // chosen one, peeks from the start again.
                        sniffInput.peekPosition = 0;
                        break;
                    }
                } catch (EOFException e) {
                    // The input ended while sniffing; try the next extractor.
                } catch (Throwable e) {
                    // Sniffing must not consume input: unless an extractor was chosen, the read
                    // position must still equal the start position.
                    StateChecks.checkState(selectedExtractor != null || sniffInput.position == position);
                    sniffInput.peekPosition = 0;
                    throw e;
                }
                StateChecks.checkState(selectedExtractor != null || sniffInput.position == position);
                sniffInput.peekPosition = 0;
            }

            // The message lists the simple class names of all candidates joined by ", ", e.g. two
            // candidates A and B give "(A, B)" before the closing text.
            if (selectedExtractor == null) {
                StringBuilder message = Strings.builder("None of the available extractors (");

                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < extractors.length; ++i) {
                    sb.append(extractors[i].getClass().getSimpleName());
                    if (i < extractors.length - 1) {
                        sb.append(", ");
                    }
                }

                String names = sb.toString();

                String text = message.append(names).append(") could read the stream.").toString();
                Objects.requireNonNull(uri);
                throw new UnreadableStreamException(text);
            }
        }

        this.selectedExtractor.init(output);
    }

    public final long getPosition() {
        PeekableInput input = this.input;
        return input != null ? input.position : -1L;
    }
}
