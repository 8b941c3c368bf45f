/*
 * Each get wraps the source's state, read at call time, in a new StateHolder.
 */
package com.shamanland.gamegoat;

public final class TaskFactory implements Provider3 {

    public final StateProvider source;

    public TaskFactory(StateProvider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return new StateHolder(source.state);
    }
}
