/*
 * Holds four byte-block fields, each paired with a presence bit, and registers a shared default
 * instance with the LiteMessage base. Static setters write a field and set its bit. dynamicMethod
 * answers the base class's numbered requests: schema, new instance, builder or default instance.
 * parseFrom parses bytes against the default instance and then checks initialization.
 */
package com.shamanland.gamegoat;

public final class AppSettings extends LiteMessage implements SessionListener {

    private static final AppSettings defaultInstance = new AppSettings();

    /**
     * Presence bits are 1 for timeout, 2 for url, 4 for userAgent and 8 for headers. A setter sets
     * its bit even when the value equals the initial one, so setUrl(s, ByteBlock.EMPTY) still adds
     * 2 to bitField0.
     */
    private int bitField0;
    private ByteBlock timeout;
    private ByteBlock url;
    private ByteBlock headers;
    private ByteBlock userAgent;

    static {
        // The static block runs once when the class loads, so the base class knows the default
        // instance before newBuilder or parseFrom use it.
        LiteMessage.registerDefaultInstance(AppSettings.class, defaultInstance);
    }

    public AppSettings() {
        // All four fields start as ByteBlock.EMPTY, and no presence bit is set.
        LiteralByteBlock empty = ByteBlock.EMPTY;
        this.timeout = empty;
        this.url = empty;
        this.userAgent = empty;
        this.headers = empty;
    }

    public static void setTimeout(AppSettings settings, ByteBlock value) {
        settings.bitField0 |= 1;
        settings.timeout = value;
    }

    public static void setUrl(AppSettings settings, ByteBlock value) {
        settings.bitField0 |= 2;
        settings.url = value;
    }

    public static void setUserAgent(AppSettings settings, ByteBlock value) {
        settings.bitField0 |= 4;
        settings.userAgent = value;
    }

    public static void setHeaders(AppSettings settings, ByteBlock value) {
        settings.bitField0 |= 8;
        settings.headers = value;
    }

    public static AppSettings getDefaultInstance() {
        return defaultInstance;
    }

    public static AppSettingsBuilder newBuilder() {
        return (AppSettingsBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg) {
        // Request numbers are shifted down by one. Request 1 returns the byte 1, 3 returns the
        // schema info, 4 a fresh instance, 5 a builder and 6 the default instance. Request 2 and
        // anything above 6 fall to default and return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new AppSettings();
            case 4:
                return new AppSettingsBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static AppSettings parseFrom(byte[] byteArray, ExtensionLookup extensionRegistry) throws ProtoParseException {
        // Parses the whole array against the default instance and passes the result to
        // checkInitialized before casting. A null byteArray throws NullPointerException at
        // byteArray.length.
        LiteMessage n = LiteMessage.parsePartial(defaultInstance, byteArray, byteArray.length, extensionRegistry);
        LiteMessage.checkInitialized(n);
        return (AppSettings) n;
    }

    public final ByteBlock getTimeout() {
        return this.timeout;
    }

    public final ByteBlock getUrl() {
        return this.url;
    }

    public final ByteBlock getHeaders() {
        return this.headers;
    }

    public final ByteBlock getUserAgent() {
        return this.userAgent;
    }
}
