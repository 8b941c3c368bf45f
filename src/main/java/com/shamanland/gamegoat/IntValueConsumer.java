package com.shamanland.gamegoat;

public final class IntValueConsumer implements ListenerCallback {
    public final int intValue;

    public IntValueConsumer(int value) {
        this.intValue = value;
    }

    @Override
    public final void applyTo(Object o) {
        int value = this.intValue;
        IntCallbackTarget intCallbackTarget = (IntCallbackTarget) o;
        intCallbackTarget.onIntValue(value);
    }
}
