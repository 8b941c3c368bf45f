/*
 * A builder seeded with TargetMessage's default instance. Both constructors do the same thing, and
 * the tag only selects the overload.
 */
package com.shamanland.gamegoat;

public final class ProtoBuilder extends ProtoMessageBuilder implements SessionListener {

    public ProtoBuilder() {
        super(TargetMessage.getDefaultInstance());
    }

    public ProtoBuilder(ConstructorTag tag) {
        super(TargetMessage.getDefaultInstance());
    }
}
