/*
 * Lite protocol message holding integer settings, a nested settings section and two values that
 * start at 1000, with a default instance registered when the class loads. dynamicMethod is the
 * runtime's single entry point. Depending on the code, it returns the default instance, a builder,
 * a new instance, the message schema or a constant.
 */
package com.shamanland.gamegoat;

public final class SettingsMessage2 extends LiteMessage implements SessionListener
{
    /**
     * Declared before the static block, so registration receives an already constructed instance.
     */
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private int bitField0_;
    private int priority;
    private int batchSize;
    private int retryDelay;
    private int batchWindow;
    private int queueSize;
    private int retryCount;
    private int maxEvents;
    private int timeoutMs;
    private SettingsSection settings;
    /**
     * As field initializers, these 1000 defaults apply to every new instance, including the
     * default one.
     */
    private int durationMs = 1000;
    private int intervalMs = 1000;
    
    static {
        LiteMessage.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dynamicMethod(final int i, final Object o) {
        // Codes are shifted down by one. Code 1 returns byte 1, 3 the schema, 4 a new message, 5 a
        // builder and 6 the default instance; 2 and all other codes return null.
        switch (i - 1) {
            default: {
                return null;
            }
            case 5: {
                return SettingsMessage2.DEFAULT_INSTANCE;
            }
            case 4: {
                return new SettingsBuilder();
            }
            case 3: {
                return new SettingsMessage2();
            }
            case 2: {
                return new LiteMessageInfo(SettingsMessage2.DEFAULT_INSTANCE, "", new Object[] { "", "", StatusCodeVerifier.INSTANCE, "", StatusCodeVerifier.INSTANCE, "", "", "", "", "", "", "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }
    
    public static SettingsMessage2 getDefaultInstance() {
        return SettingsMessage2.DEFAULT_INSTANCE;
    }
}
