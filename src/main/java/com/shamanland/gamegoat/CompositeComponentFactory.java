/*
 * Each get call builds a new CompositeComponent from values pulled fresh from the four providers,
 * passed in field order.
 */
package com.shamanland.gamegoat;

public final class CompositeComponentFactory implements ObjectFactory {
    public final ValueProvider<BaseComponent> firstProvider;
    public final ValueProvider<ComponentStore> secondProvider;
    public final ValueProvider<ComponentConfig> thirdProvider;
    public final ValueProvider<Boolean> flagProvider;

    @Override
    public final Object get() {
        // The flag is unboxed, so a null from flagProvider throws NullPointerException.
        return new CompositeComponent(firstProvider.get(), secondProvider.get(), thirdProvider.get(), flagProvider.get().booleanValue());
    }

    public CompositeComponentFactory(ValueProvider<BaseComponent> firstProvider, ValueProvider<ComponentStore> secondProvider, ValueProvider<ComponentConfig> thirdProvider, ValueProvider<Boolean> flagProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.flagProvider = flagProvider;
    }
}
