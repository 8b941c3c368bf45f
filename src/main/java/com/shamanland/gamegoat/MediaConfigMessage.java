/*
 * A message holding media configuration fields, with static setters that each write one field and
 * set its presence bit in bitField. A single DEFAULT_INSTANCE is registered with ProtoMessage in
 * the static block. It also serves as the source for builders and as the fallback value. The
 * getters for nested messages return the nested type's default instance when a field is unset.
 * dynamicMethod answers the runtime's requests by numeric code.
 */
package com.shamanland.gamegoat;

import java.util.Objects;

public final class MediaConfigMessage extends ProtoMessage implements SessionListener {
    /**
     * This must exist before the static block registers it, and both newBuilder and
     * getDefaultInstance rely on it.
     */
    private static final MediaConfigMessage DEFAULT_INSTANCE = new MediaConfigMessage();

    private int bitField;

    private int version;

    private String title = "";

    /**
     * The 1000 default applies to every new instance, DEFAULT_INSTANCE included.
     */
    private int timeoutMillis = 1000;

    private OptionsMessage options;

    private DefaultsMessage defaults;

    private TimingMessage timing;

    private LimitsMessage limits;

    private MetadataMessage metadata;

    private ConfigItemMessage primaryItem;

    private ProtoList primaryConfig = ProtoArrayList.EMPTY;

    private int count;

    private ExtraMessage extras;

    private DetailsMessage details;

    static {
        ProtoMessage.registerDefaultInstance(MediaConfigMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Appends every element of iterable to primaryConfig. A list whose isMutable flag is false is
     * first replaced with the result of mutableCopyWithCapacity. For example, a 4-element list is
     * copied with capacity 8 before the append.
     */
    public static void addAllItems(MediaConfigMessage message, Iterable iterable) {
        ProtoList items = message.primaryConfig;
        if (!((AbstractProtoList) items).isMutable) {
            ProtoArrayList list = (ProtoArrayList) items;
            int size = list.size;
            // grow the copy: 10 slots when empty, otherwise double
            message.primaryConfig = list.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
        }
        ProtoLists.addAll(iterable, message.primaryConfig);
    }

    public static void clearItems(MediaConfigMessage message) {
        // Swaps the list reference for ProtoArrayList.EMPTY instead of clearing the current list,
        // so the next addAllItems runs its isMutable check against EMPTY.
        message.primaryConfig = ProtoArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        // Shifts method down by one. Method 1 returns byte 1, method 3 returns schema info, method
        // 4 returns a new empty message, method 5 returns a builder and method 6 returns
        // DEFAULT_INSTANCE. Method 2, method 7 and all other codes fall through to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", ConfigKindVerifier.INSTANCE, "", "", "", "", "", "", "",
                        "", ""};
                MediaConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objects);
            case 3:
                return new MediaConfigMessage();
            case 4:
                return new MediaConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static MediaConfigBuilder newBuilder() {
        return (MediaConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MediaConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The setters use these presence bits: title 2, options 32, defaults 256, timing 512, limits
     * 1024 and metadata 2048.
     */
    public static void setTitle(MediaConfigMessage message, String value) {
        Objects.requireNonNull(value);
        message.bitField |= 2;
        message.title = value;
    }

    /**
     * Stores v without a null check. getOptions then substitutes the default instance whenever the
     * field is null.
     */
    public static void setOptions(MediaConfigMessage message, OptionsMessage v) {
        message.options = v;
        message.bitField |= 32;
    }

    public static void setDefaults(MediaConfigMessage message, DefaultsMessage v) {
        message.defaults = v;
        message.bitField |= 256;
    }

    public static void setTiming(MediaConfigMessage message, TimingMessage v) {
        Objects.requireNonNull(v);
        message.timing = v;
        message.bitField |= 512;
    }

    public static void setLimits(MediaConfigMessage message, LimitsMessage v) {
        message.limits = v;
        message.bitField |= 1024;
    }

    public static void setMetadata(MediaConfigMessage message, MetadataMessage v) {
        Objects.requireNonNull(v);
        message.metadata = v;
        message.bitField |= 2048;
    }

    public final String getTitle() { return this.title; }

    /**
     * Never returns null: an unset field yields OptionsMessage's default instance.
     */
    public final OptionsMessage getOptions() {
        OptionsMessage v = this.options;
        return v == null ? OptionsMessage.getDefaultInstance() : v;
    }

    public final DefaultsMessage getDefaults() {
        DefaultsMessage v = this.defaults;
        return v == null ? DefaultsMessage.getDefaultInstance() : v;
    }
}
