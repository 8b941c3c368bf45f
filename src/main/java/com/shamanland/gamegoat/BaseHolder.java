/*
 * Abstract holder base. Its constructor passes null upward, and DEFAULT_VALUE is zero.
 */
package com.shamanland.gamegoat;

public abstract class BaseHolder extends HolderBase implements HolderContract {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseHolder() {
        super(null);
    }
}
