/*
 * Reverses zigzag encoding for int and long values: 0, 1, 2 and 3 decode to 0, -1, 1 and -2.
 */
package com.shamanland.gamegoat;

public class ZigZag {

    public static int zigZagDecodeInt(int value) {
        return (value >>> 1) ^ -(value & 1);
    }

    public static long zigZagDecodeLong(long value) {
        return (value >>> 1) ^ -(value & 1L);
    }

}
