/*
 * Stateless singleton function that wraps a non-null String in a TaggedValue with tag 1 and maps
 * null to null.
 */
package com.shamanland.gamegoat;

public final class StringMapper implements ValueFunction {
    public static final StringMapper INSTANCE;

    static {
        INSTANCE = new StringMapper();
    }

    @Override
    public final Object apply(Object object) {
        // Any input that is not a String fails this cast with ClassCastException.
        String string = (String) object;
        if (string == null) {
            return null;
        }
        return new TaggedValue(string, 1);
    }
}
