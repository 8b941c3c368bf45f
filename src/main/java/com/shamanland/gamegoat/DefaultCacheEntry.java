/*
 * Session entry whose two constructors both build the base session from the default session
 * factory, so both give the same starting state.
 */
package com.shamanland.gamegoat;

public final class DefaultCacheEntry extends BaseSession implements SessionListener {
    public DefaultCacheEntry() {
        super(DefaultSessionFactory.defaultInstance());
    }

    public DefaultCacheEntry(ServiceConfig serviceConfig) {
        super(DefaultSessionFactory.defaultInstance());
    }
}
