package com.shamanland.gamegoat;

/**
 * A remote-config value and where it came from: 0 none (the caller's default stays), 1 the
 * defaults file, 2 a fetched value.
 */
public final class ConfigValue {
    public final int source;
    public final String text;

    public ConfigValue(int source, String text) {
        this.source = source;
        this.text = text;
    }

    public final String asString() {
        return text;
    }

    public final boolean asBoolean() {
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
            return false;
        }
        throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", text, "boolean"));
    }
}
