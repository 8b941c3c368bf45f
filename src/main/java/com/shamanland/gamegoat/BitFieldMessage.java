/*
 * A lite message with a single int field and one shared default instance, registered with
 * LiteMessage when the class loads. dispatch serves the framework's requests for schema, new
 * instances, builders and the default instance, and builders come from that default instance.
 */
package com.shamanland.gamegoat;

public final class BitFieldMessage extends LiteMessage implements SessionListener {

    private static final BitFieldMessage DEFAULT_INSTANCE;

    private int bitField;

    // Returns the object for each operation code: init flag, schema, new instance, builder or default instance.
    @Override // com.shamanland.gamegoat.LiteMessage
    public final Object dispatch(int methodToInvoke, Object arg) {
        // Subtracting 1 makes the cases zero-based, so code 1 hits case 0; code 2 (case 1) and any
        // code above 6 fall to default and return null.
        switch(methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArray = {""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArray);
            case 3:
                return new BitFieldMessage();
            case 4:
                return new BitFieldMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned inside the registration call, so it is already set before
        // any static method of this class can read it.
        LiteMessage.registerDefaultInstance(BitFieldMessage.class, DEFAULT_INSTANCE = new BitFieldMessage());
    }

    public static void applyDefaultBits(BitFieldMessage message) {
        // Writes 16 straight into the field of the given message, replacing any earlier value; a
        // freshly built message holds 0 until this is called.
        message.bitField = 16;
    }

    public static BitFieldMessage getDefaultInstance() {
        return BitFieldMessage.DEFAULT_INSTANCE;
    }

    public final int getBitField() {
        return this.bitField;
    }

    public static BitFieldMessageBuilder newBuilder() {
        // The builder is produced by the default instance's createBuilder and then cast to this
        // message's builder type.
        return (BitFieldMessageBuilder) BitFieldMessage.DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns the same shared object as getDefaultInstance, not a new empty message.
     */
    public static BitFieldMessage getEmptyInstance() {
        return BitFieldMessage.DEFAULT_INSTANCE;
    }
}
