/*
 * Session whose base data is always SessionData.defaultInstance(); the second constructor ignores
 * its seed argument.
 */
package com.shamanland.gamegoat;

public final class SessionFactory extends BaseSession implements SessionListener {

    public SessionFactory() {
        super(SessionData.defaultInstance());
    }

    public SessionFactory(SessionSeed unused) {
        super(SessionData.defaultInstance());
    }
}
