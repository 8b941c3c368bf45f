package com.shamanland.gamegoat;

public final class BooleanSink implements AdCallback2 {
    public final ReadyAwareFragment target;

    /**
     * The argument must be a Boolean or null. The return value is always null.
     */
    @Override
    public final Object accept(Object b) {
        this.target.readySubject.post((Boolean) b);
        return null;
    }

    public BooleanSink(ReadyAwareFragment target) {
        this.target = target;
    }
}
