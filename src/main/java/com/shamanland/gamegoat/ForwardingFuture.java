/*
 * Settable future that exposes the base class's set and setException as public overrides, passing
 * each call straight through and returning the base's boolean result.
 */
package com.shamanland.gamegoat;

public final class ForwardingFuture extends AbstractSettableFuture {

    public ForwardingFuture() {
        super();
    }

    @Override
    public final boolean set(final Object o) {
        return super.set(o);
    }

    @Override
    public final boolean setException(final Throwable t) {
        return super.setException(t);
    }
}
