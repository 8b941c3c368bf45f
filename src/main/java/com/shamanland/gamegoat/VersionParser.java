package com.shamanland.gamegoat;

public final class VersionParser {
    private VersionParser() {
    }

    /** One part of a version, as a number; throws NumberFormatException for any other text. */
    public static int parse(String part) {
        return Integer.parseInt(part);
    }
}
