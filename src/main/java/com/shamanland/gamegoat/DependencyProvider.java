/*
 * Produces one of three values on each get call, chosen by the kind fixed at construction.
 */
package com.shamanland.gamegoat;

public final class DependencyProvider implements ResultSource {

    public final int kind;
    public final Object source;

    public DependencyProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Kind 0 ignores source and builds new DefaultSignals. Kind 1 returns the
        // ComponentHolder's component. Any other kind casts source to RequestProvider and wraps
        // its request in a new RequestInfoHolder.
        switch (this.kind) {
            case 0:
                return new DefaultSignals();

            case 1:
                return ((ComponentHolder) this.source).component;

            default: {
                Request state = ((RequestProvider) ((Provider3) this.source)).request();
                return new RequestInfoHolder(state);
            }
        }
    }
}
