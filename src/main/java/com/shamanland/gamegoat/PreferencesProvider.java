package com.shamanland.gamegoat;

/**
 * Builds its value through the factory on first use and hands out the same value afterwards.
 */
public final class PreferencesProvider<T> {
    public final ValueFactory factory;
    public T value;

    public PreferencesProvider(ValueFactory factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public final synchronized T get() {
        if (value == null) {
            value = (T) factory.call();
        }
        return value;
    }

    /** Builds a new value through the factory on every call, without keeping it. */
    @SuppressWarnings("unchecked")
    public final T create() {
        return (T) factory.call();
    }
}
