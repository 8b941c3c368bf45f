/*
 * A minimal message type with two int fields and a presence bitField. It registers a single
 * DEFAULT_INSTANCE, which the runtime uses as its default and as the source for builders.
 */
package com.shamanland.gamegoat;

public final class SmallMessage extends ProtoMessage implements SessionListener {
    private static final SmallMessage DEFAULT_INSTANCE = new SmallMessage();
    private int bitField;
    private int size;
    private int flags;

    static {
        ProtoMessage.registerDefaultInstance(SmallMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        // Method 1 returns byte 1, method 3 returns schema info, method 4 returns a new instance,
        // method 5 returns a builder and method 6 returns DEFAULT_INSTANCE; every other code
        // returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SmallMessage();
            case 4:
                return new SmallMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static SmallMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
