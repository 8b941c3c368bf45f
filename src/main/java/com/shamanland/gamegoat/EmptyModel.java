/*
 * Builder seeded with ProtoEmpty's default instance. The token constructor ignores its argument
 * and behaves like the no-arg one.
 */
package com.shamanland.gamegoat;

public final class EmptyModel extends ProtoBuilder implements ProtoBuilderContract {
    public EmptyModel() {
        super(ProtoEmpty.getDefaultInstance());
    }

    public EmptyModel(BuilderToken token) {
        super(ProtoEmpty.getDefaultInstance());
    }
}
