/*
 * Closes a stream that may be null and swallows any exception from close, for use in cleanup code.
 */
package com.shamanland.gamegoat;

import java.io.Closeable;

public final class Streams {
    private Streams() {
    }

    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception ignore) {
            }
        }
    }
}
