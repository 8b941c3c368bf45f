/*
 * Returns the QueueBundle's primaryQueue field each time provide is called.
 */
package com.shamanland.gamegoat;

/**
 * Adapts QueueBundle into a Provider3.
 */
public final class ResultAdapter implements ResultSource {

    public final QueueBundle source;

    public ResultAdapter(QueueBundle source) {
        this.source = source;
    }

    @Override
    public final Object provide() {
        return this.source.primaryQueue;
    }
}
