/*
 * Declares an ad configuration contract with one enabled flag, plus a shared Defaults holder
 * giving default primary and secondary strategies.
 */
package com.shamanland.gamegoat;

public interface AdConfig {
    Defaults DEFAULTS = Defaults.INSTANCE;

    public final class Defaults {
        public static final PrimaryStrategy primaryStrategy = PrimaryStrategy.DEFAULT;
        public static final SecondaryStrategy secondaryStrategy = SecondaryStrategy.DEFAULT;
        public static final Defaults INSTANCE = new Defaults();
    }

    boolean isEnabled();
}
