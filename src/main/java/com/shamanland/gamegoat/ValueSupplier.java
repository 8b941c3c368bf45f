/*
 * Lazy source whose get returns the owning graph's instance field at the time of the call, so it
 * reflects later changes to that field.
 */
package com.shamanland.gamegoat;

public final class ValueSupplier implements LazySource {
    public final DependencyGraph owner;

    public ValueSupplier(DependencyGraph graph) {
        this.owner = graph;
    }

    @Override
    public final Object get() {
        return this.owner.instance;
    }
}
