/*
 * Holds NO_FLAGS, an int constant assigned zero when the class loads.
 */
package com.shamanland.gamegoat;

public final class Defaults {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        Defaults.class.getClassLoader();
    }

}
