package com.shamanland.gamegoat;

public final class ValueValidator implements RangeCheckerBase {
    public static final ValueValidator INSTANCE;

    static {
        INSTANCE = new ValueValidator();
    }

    public ValueValidator() {
        super();
    }

    @Override
    public final boolean isInRange(final int n) {
        return StatusCodes.fromValue(n) != 0;
    }
}
