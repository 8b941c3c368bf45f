package com.shamanland.gamegoat;

import android.content.Context;

public final class ProviderFactory3 implements ServiceFactory {
    public final String name;
    public final ContextValues.Resolver resolver;

    @Override
    public final Object create(ServiceLocator locator) {
        String name = this.name;
        String value = resolver.resolve((Context) ((ScopedServiceLocator) locator).get(Context.class));
        return new NamedValue(name, value);
    }

    public ProviderFactory3(String name, ContextValues.Resolver resolver) {
        this.name = name;
        this.resolver = resolver;
    }
}
