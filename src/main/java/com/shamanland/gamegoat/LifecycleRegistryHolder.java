package com.shamanland.gamegoat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A LifecycleOwner that is resumed from its creation until its owner moves the registry on.
 */
public final class LifecycleRegistryHolder implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public LifecycleRegistryHolder() {
        registry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return registry;
    }
}
