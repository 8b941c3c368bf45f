/*
 * Uses double-checked locking, so only the first get calls the delegate and later calls read the
 * cached value without locking. The delegate is dropped once its value is stored.
 */
package com.shamanland.gamegoat;

import java.util.Objects;

import javax.annotation.CheckForNull;

/**
 * Caches the first value returned by the delegate supplier and releases the delegate afterwards.
 */
public final class MemoizedSupplier implements ValueSupplier {
    @CheckForNull
    public volatile ValueSupplier delegate;

    /**
     * Because this flag is volatile and is written after value, a thread that reads true also sees
     * the stored value.
     */
    public volatile boolean initialized;

    @CheckForNull
    public Object value;

    @Override
    public final Object get() {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    ValueSupplier delegate = this.delegate;
                    // The delegate is only null once initialized is true, so this check only fails
                    // if the supplier was constructed with null.
                    Objects.requireNonNull(delegate);
                    Object t = delegate.get();
                    this.value = t;
                    initialized = true;
                    // Clearing the delegate lets it be garbage-collected, and toString uses the
                    // null to show the result instead.
                    this.delegate = null;
                    return t;
                }
            }
        }

        // The fast path reads value without the lock, which relies on the volatile read of
        // initialized above.
        return this.value;
    }

    @Override
    public final String toString() {
        Object delegate = this.delegate;
        StringBuilder sb = StringBuilders.create("Suppliers.memoize(");
        
        // A pending supplier prints its delegate. A resolved one prints, for example,
        // Suppliers.memoize(<supplier that returned 42>).
        if (delegate == null) {
           delegate = StringBuilders.create("<supplier that returned ").append(value).append(">").toString();
        }
        
        sb.append(delegate);
        sb.append(")");
        
        return sb.toString();
    }

    public MemoizedSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }
}
