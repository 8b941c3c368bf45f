/*
 * A singleton supplier that asks the registry for its current provider on every get call and
 * returns whatever that provider produces.
 */
package com.shamanland.gamegoat;

public final class ServiceSupplier implements ValueSupplier {
    public static final ServiceSupplier INSTANCE = new ServiceSupplier();

    @Override
    public final Object get() {
         return ServiceRegistry.INSTANCE.getProvider().provide();
    }
}
