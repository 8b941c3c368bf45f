/*
 * Treats an int as in range when StatusCodes.fromValue maps it to a nonzero result; one shared
 * instance is created statically.
 */
package com.shamanland.gamegoat;

public final class StatusCodeVerifier implements RangeCheckerBase {
    public static final StatusCodeVerifier INSTANCE;

    static {
        INSTANCE = new StatusCodeVerifier();
    }

    public StatusCodeVerifier() {
        super();
    }

    @Override
    public final boolean isInRange(final int n) {
        return StatusCodes.fromValue(n) != 0;
    }
}
