/*
 * Supplies the current config's long value narrowed to int, so values beyond the int range wrap
 * around.
 */
package com.shamanland.gamegoat;

public final class LongValueProvider implements ValueSupplier {
    public static final LongValueProvider INSTANCE = new LongValueProvider();

    @Override
    public final Object getValue() {
        return (int) ConfigService.INSTANCE.current().getLongValue();
    }
}
