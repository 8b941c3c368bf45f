/*
 * Singleton supplier of a StateListener. The constructor creates one listener, wraps it in a fixed
 * supplier and passes that to QueryParamParser.memoize, and get casts whatever the resulting
 * wrapper yields.
 */
package com.shamanland.gamegoat;

public final class ServiceProvider implements ValueSupplier {
    public static final ServiceProvider INSTANCE;
    public final ValueSupplier delegate;

    static {
        INSTANCE = new ServiceProvider();
    }

    public ServiceProvider() {
        super();
        final StateListenerImpl value = new StateListenerImpl();
        final FixedSupplier supplier = new FixedSupplier(value);
        this.delegate = QueryParamParser.memoize(supplier);
    }

    /**
     * Calls prepare on the supplied listener each time it is invoked.
     */
    public static void warmUp() {
        ServiceProvider.INSTANCE.get().prepare();
    }

    @Override
    public final StateListener get() {
        return (StateListener) this.delegate.get();
    }
}
