/*
 * Builds one ConfigEntry when the class loads, setting its value through a builder, and shares it
 * as DEFAULT_INSTANCE.
 */
package com.shamanland.gamegoat;

public final class DefaultMessage {

    public static final ConfigEntry DEFAULT_INSTANCE;
    static {
        MessageBuilder builder = ConfigEntry.newBuilder();
        builder.copyOnWrite();
        ConfigEntry.setValue((ConfigEntry) builder.instance, "");
        DEFAULT_INSTANCE = (ConfigEntry) builder.build();
    }

}
