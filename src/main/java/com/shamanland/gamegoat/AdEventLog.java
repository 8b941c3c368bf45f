/*
 * Holds an event record with a label, a timestamp, an enabled flag and a few other fields. Its
 * static setters mark each set field with a presence bit. A shared default instance is created and
 * registered when the class loads, and builders are created from it. dynamicMethod answers
 * numbered requests from the base class with an instance, a builder, a field layout or an
 * initialized flag.
 */
package com.shamanland.gamegoat;

public final class AdEventLog extends LiteMessage implements SessionListener {

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", AdEventFlagsVerifier.INSTANCE, "", ""});
            case 4:
                return new AdEventLog();
            case 5:
                return new AdEventLogBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setLabel(AdEventLog log, String label) {
        // Each setter ORs in its own bit (label 1, timestamp 2, enabled 4), so setting one field
        // never clears another. For example, setting the label and then the enabled flag leaves
        // bitField0 at 5.
        log.bitField0 |= 1;
        log.label = label;
    }

    public static void setTimestamp(AdEventLog log, long timestamp) {
        log.bitField0 |= 2;
        log.timestamp = timestamp;
    }

    public static void setEnabled(AdEventLog log, boolean enabled) {
        log.bitField0 |= 4;
        log.enabled = enabled;
    }

    private int bitField0;

    private long timestamp;

    private String label;

    private String extraOne;

    private boolean enabled;

    private int flags;

    private String extraTwo;

    private static final AdEventLog DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AdEventLog();
        // Registration follows creation so that a lookup by class finds a non-null instance;
        // newBuilder also depends on DEFAULT_INSTANCE existing.
        LiteMessage.registerDefaultInstance(AdEventLog.class, DEFAULT_INSTANCE);
    }

    public static AdEventLogBuilder newBuilder() {
        return (AdEventLogBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The string fields start as empty strings rather than null, so an unset field still reads as
     * a usable value.
     */
    public AdEventLog() {
        this.label = "";
        this.extraOne = "";
        this.extraTwo = "";
    }

    public static AdEventLog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
