/*
 * Two flags fixed in the constructor; isLoading returns the first, and failed is read only as a
 * field.
 */
package com.shamanland.gamegoat;

/**
 * Where the profile source's loading stands.
 */
public final class LoadState {
    public final boolean loading;
    public final boolean failed;

    public LoadState(boolean loading, boolean failed) {
        this.loading = loading;
        this.failed = failed;
    }

    public final boolean isLoading() {
        return loading;
    }
}
