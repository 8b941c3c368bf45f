/*
 * Holds a version number and a list of SettingsItem entries as a ProtoMessage with one registered
 * default instance. Builders are created from that default instance, and dispatch answers numbered
 * requests with the default instance, fresh instances, builders or message info.
 */
package com.shamanland.gamegoat;

public final class SettingsMessage3 extends
        ProtoMessage implements SessionListener {
    private int version_;

    private ProtoList items_ = ProtoArrayList.EMPTY;

    public static void setVersion(SettingsMessage3 message,
                                  int version) {
        message.version_ = version;
    }

    public static void addItem(SettingsMessage3 message,
                               SettingsItem item) {
        final ProtoList items_ = message.items_;
        // The list may be the shared empty list, so it is replaced by a mutable copy before
        // adding, leaving other holders of the old list untouched.
        if (!items_.isModifiable()) {
            message.items_ = ProtoMessage.mutableCopy(items_);
        }
        message.items_.add(item);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private static final SettingsMessage3 DEFAULT_INSTANCE;

    public static SettingsMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i, Object obj) {
        // The request code is shifted by one: for example 4 selects case 3 and returns a new empty
        // message, while 2 matches no case and returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr =
                        {"", "", SettingsItem.class};
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SettingsMessage3();
            case 4:
                return new SettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        SettingsMessage3 defaultInstance = new SettingsMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(SettingsMessage3.class, defaultInstance);
    }
}
