/*
 * Forwards each Boolean result into the target fragment's readySubject and returns null, the only
 * value Void allows.
 */
package com.shamanland.gamegoat;

public final class BooleanSink implements AdResultCallback<Boolean, Void> {
    public final ReadyAwareFragment target;

    /**
     * The return value is always null.
     */
    @Override
    public final Void onResult(Boolean b) {
        this.target.readySubject.post(b);
        return null;
    }

    public BooleanSink(ReadyAwareFragment target) {
        this.target = target;
    }
}
