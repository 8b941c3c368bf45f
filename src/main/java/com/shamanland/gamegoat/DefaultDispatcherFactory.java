/*
 * A DispatcherBase bound to the dispatcher that DispatcherProvider.getDefaultDispatcher returns at
 * construction.
 */
package com.shamanland.gamegoat;

public final class DefaultDispatcherFactory extends DispatcherBase implements Dispatcher {

    public DefaultDispatcherFactory() {
        super(DispatcherProvider.getDefaultDispatcher());
    }
}
