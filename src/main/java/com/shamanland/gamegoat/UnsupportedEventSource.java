/*
 * ProtoMessageInfo stub in which every method throws NullPointerException, because throw null
 * raises one.
 */
package com.shamanland.gamegoat;

public final class UnsupportedEventSource implements ProtoMessageInfo {

    @Override
    public ProtoMessage getDefaultInstance() {
        throw null;
    }

    @Override
    public boolean isMessageSet() {
        throw null;
    }

    @Override
    public int getSyntax() {
        throw null;
    }
}
