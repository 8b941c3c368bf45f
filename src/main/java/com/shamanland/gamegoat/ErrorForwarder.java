/*
 * Passes each failure it receives straight to the delegate's reportFailure method, adding no
 * handling of its own.
 */
package com.shamanland.gamegoat;

public final class ErrorForwarder implements FailureListener {
    public final FailureListener delegate;
    public final String tag;

    public ErrorForwarder(FailureListener delegate, String tag) {
        this.delegate = delegate;
        this.tag = tag;
    }

    @Override
    public final void onFailure(Exception e) {
        delegate.reportFailure(e);
    }
}
