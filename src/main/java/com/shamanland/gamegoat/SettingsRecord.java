/*
 * Holds a mode number, a config, a title and a description, each with a presence bit, and
 * registers a shared default instance with the LiteMessage base. Static setters write a field and
 * set its bit, and dynamicMethod answers the base class's numbered requests.
 */
package com.shamanland.gamegoat;

import java.util.Objects;

public final class SettingsRecord extends LiteMessage implements SessionListener {

    private static final SettingsRecord defaultInstance = new SettingsRecord();

    /**
     * Bits set by the setters are 1 for mode, 2 for title and 8 for config.
     */
    private int bitField0;
    private int mode;
    private SettingsConfig config;
    private String title_ = "";
    private String description_ = "";

    static {
        LiteMessage.registerDefaultInstance(SettingsRecord.class, defaultInstance);
    }

    public static void setTitle(SettingsRecord settings, String value) {
        // A null title throws before the bit is set, so a failed call leaves the record unchanged.
        Objects.requireNonNull(value);
        settings.bitField0 |= 2;
        settings.title_ = value;
    }

    public static void setConfig(SettingsRecord settings, SettingsConfig value) {
        // No null check here: null is stored and bit 8 is still set.
        settings.config = value;
        settings.bitField0 |= 8;
    }

    public static void setDefaultMode(SettingsRecord settings) {
        // The default mode is the number 1, marked present through bit 1.
        settings.mode = 1;
        settings.bitField0 |= 1;
    }

    public static SettingsRecord getDefaultInstance() {
        return defaultInstance;
    }

    public static SettingsRecordBuilder newBuilder() {
        return (SettingsRecordBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg) {
        // Requests are shifted down by one. Request 1 returns byte 1, 3 the schema info with
        // ModeVerifier among its entries, 4 a new record, 5 a builder and 6 the default instance.
        // Any other request returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(defaultInstance, "",
                        new Object[]{"", "", ModeVerifier.INSTANCE, "", "", ""});
            case 3:
                return new SettingsRecord();
            case 4:
                return new SettingsRecordBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
