/*
 * Factory whose get() builds one of four wrappers chosen by kind. Kind 0 wraps a set, kinds 1 and
 * 2 wrap the component taken from source, and any other value ignores source and wraps the shared
 * primary handle.
 */
package com.shamanland.gamegoat;

import java.util.Set;

public final class ProviderWrapper implements InstanceFactory {
    // Selects which instance get() builds.
    public final int kind;
    public final Provider3 source;

    public ProviderWrapper(Provider3 provider, int kind) {
        this.kind = kind;
        this.source = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 requires source to be a SetProvider; any other provider fails this cast
                // with ClassCastException.
                Set set = ((SetProvider) this.source).get();
                return new SetWrapper(set);
            case 1:
                UpstreamComponent upstream = (UpstreamComponent) this.source.get();
                return new ExecutedComponent(upstream, SharedInstances.secondary);
            case 2:
                InnerComponent inner = (InnerComponent) this.source.get();
                return new ComponentAdapter(inner);
            default:
                ServiceHandle primary = SharedInstances.primary;
                // The shared primary handle goes through Checks.checkPresent before it is wrapped.
                Checks.checkPresent(primary);
                return new BufferConfigProvider(primary);
        }
    }
}
