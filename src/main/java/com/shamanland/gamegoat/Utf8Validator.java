/*
 * Checks that the bytes from offset up to limit, exclusive, form valid UTF-8. It first skips the
 * leading ASCII run and returns true if that reaches limit, then decodes one lead byte at a time.
 * Continuation bytes must lie in 0x80 to 0xBF, and overlong forms, surrogates and code points
 * above U+10FFFF are rejected. A sequence that limit cuts short goes to Utf8Tail.incompleteState
 * and is valid only if that returns 0.
 */
package com.shamanland.gamegoat;

public abstract class Utf8Validator {

    public final boolean isValidUtf8(byte[] buffer, int offset, int limit) {
        int i = offset;
        // Java bytes are signed, so ASCII bytes are exactly the non-negative values.
        while (i < limit && buffer[i] >= 0) {
            i++;
        }
        if (i == limit) {
            return true;
        }
        while (i < limit) {
            int i2 = i + 1;
            int byte0 = buffer[i];
            if (byte0 < 0) {
                if (byte0 < -32) {
                    // two-byte sequence
                    if (i2 >= limit) {
                        return false;
                    }
                    // -62 is 0xC2 and -65 is 0xBF: lead bytes 0xC0 and 0xC1 would encode overlong
                    // ASCII, and stray continuation bytes used as leads fall below -62 and fail
                    // here.
                    if (byte0 >= -62) {
                        i = i2 + 1;
                        if (buffer[i2] <= -65) {
                            continue;
                        }
                    }
                    return false;
                } else if (byte0 < -16) {
                    // three-byte sequence
                    if (i2 >= limit - 1) {
                        return Utf8Tail.incompleteState(buffer, i2, limit) == 0;
                    }
                    int i3 = i2 + 1;
                    byte byte1 = buffer[i2];
                    // -96 is 0xA0: after lead 0xE0 (-32) a second byte below 0xA0 would be
                    // overlong, and after 0xED (-19) one of 0xA0 or more would encode a surrogate.
                    if (byte1 <= -65 && (byte0 != -32 || byte1 >= -96) && (byte0 != -19 || byte1 < -96)) {
                        i = i3 + 1;
                        if (buffer[i3] <= -65) {
                            continue;
                        }
                    }
                    return false;
                } else if (i2 >= limit - 2) {
                    // four-byte sequence cut off by the limit
                    return Utf8Tail.incompleteState(buffer, i2, limit) == 0;
                } else {
                    // four-byte sequence
                    int i4 = i2 + 1;
                    int byte12 = buffer[i2];
                    // With the lead byte's low bits shifted to the top and the second byte plus
                    // 112 added, the >> 30 result is nonzero for an overlong pair, a code point
                    // above U+10FFFF, or a lead byte of 0xF5 or more.
                    if (byte12 > -65 || ((byte12 + 112) + (byte0 << 28)) >> 30 != 0) {
                        return false;
                    }
                    int i6 = i4 + 1;
                    if (buffer[i4] > -65) {
                        return false;
                    }
                    i2 = i6 + 1;
                    if (buffer[i6] > -65) {
                        return false;
                    }
                }
            }
            // Only ASCII bytes and complete four-byte sequences reach this point, with i2 just
            // past them.
            i = i2;
        }
        return true;
    }
}
