/*
 * Lite message with two fields, a BitFieldMessage config and an int version. The static block
 * creates the default instance and registers it with LiteMessage when the class loads. newBuilder,
 * parseFrom and dispatchMethod all work through that default instance. The static setters write
 * the fields of a given message directly.
 */
package com.shamanland.gamegoat;

public final class ParsedConfig extends LiteMessage implements SessionListener {
    private static final ParsedConfig DEFAULT_INSTANCE;
    private BitFieldMessage config;
    private int version;

    static {
        ParsedConfig parsedConfig = new ParsedConfig();
        DEFAULT_INSTANCE = parsedConfig;
        LiteMessage.registerDefaultInstance(ParsedConfig.class, parsedConfig);
    }

    public static ParsedConfigBuilder newBuilder() {
        return (ParsedConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setConfig(ParsedConfig parsedConfig, BitFieldMessage config) {
        parsedConfig.config = config;
    }

    public static void setVersion(ParsedConfig parsedConfig, int version) {
        parsedConfig.version = version;
    }

    @Override // com.shamanland.gamegoat.LiteMessage
    public final Object dispatchMethod(int method, Object arg) {
        // The runtime's method code is shifted so that it starts at zero. Code 1 returns the byte
        // 1, 3 the schema info, 4 a new empty message, 5 a new builder and 6 the default instance.
        // Code 2 and any other code return null.
        int op = method - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ParsedConfigBuilder(null);
                }
                return new ParsedConfig();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }

    public final BitFieldMessage getConfig() {
        BitFieldMessage current = this.config;
        // An unset config reads as a default copy instead of null.
        return current == null ? BitFieldMessage.getDefaultInstanceCopy() : current;
    }

    public static ParsedConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ParsedConfig getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Parsing starts from the default instance and can throw InvalidMessageException.
     */
    public static ParsedConfig parseFrom(ByteData data, ExtensionLookup extensions) throws InvalidMessageException {
        return (ParsedConfig) LiteMessage.parseMessage(DEFAULT_INSTANCE, data, extensions);
    }
}
