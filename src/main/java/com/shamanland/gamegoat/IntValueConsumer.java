/*
 * Holds one int and hands it to each target passed to applyTo, which must be an IntCallbackTarget.
 */
package com.shamanland.gamegoat;

public final class IntValueConsumer implements ListenerCallback {
    public final int intValue;

    public IntValueConsumer(int value) {
        this.intValue = value;
    }

    @Override
    public final void applyTo(Object o) {
        ((IntCallbackTarget) o).onIntValue(intValue);
    }
}
