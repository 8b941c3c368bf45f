/*
 * Late-bound forwarding provider: bind sets its target once and get forwards to it. Binding twice,
 * or calling get before binding, throws IllegalStateException.
 */
package com.shamanland.gamegoat;

public final class ProviderDelegate implements ResultSource {

    public ValueProvider target;

    /**
     * provider must be a ProviderDelegate, or the cast throws ClassCastException.
     */
    public static final void bind(ValueProvider provider, ValueProvider target) {
        ProviderDelegate delegate = (ProviderDelegate) provider;
        if (delegate.target != null) {
            throw new IllegalStateException();
        }
        delegate.target = target;
    }

    @Override
    public final Object get() {
        ValueProvider target = this.target;
        if (target == null) {
            throw new IllegalStateException();
        }
        return target.get();
    }
}
