/*
 * Exposes a ValueHolder's value as a String, reading it on every call, so later changes to the
 * holder are seen.
 */
package com.shamanland.gamegoat;

public final class StringProvider implements ResultSource {

    public final ValueHolder prefix;

    public StringProvider(final ValueHolder value) {
        prefix = value;
    }

    @Override
    public Object get() {
        return getValue();
    }

    public String getValue() {
        // Throws ClassCastException if the held value is not a String; a null value is returned as
        // null.
        return (String) prefix.value;
    }
}
