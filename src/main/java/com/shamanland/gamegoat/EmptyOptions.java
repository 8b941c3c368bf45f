/*
 * Session built from SessionDefaults.create(). The token overload ignores its argument and matches
 * the no-arg constructor.
 */
package com.shamanland.gamegoat;

public final class EmptyOptions extends BaseSession implements SessionListener {
    public EmptyOptions() {
        super(SessionDefaults.create());
    }

    public EmptyOptions(SessionToken token) {
        super(SessionDefaults.create());
    }
}
