/*
 * Builds a NamedValue for a service locator: it takes the Context from the locator, lets the
 * resolver turn it into a string, and pairs that string with the fixed name.
 */
package com.shamanland.gamegoat;

import android.content.Context;

public final class ContextValueFactory implements ServiceFactory {
    public final String name;
    public final ContextValues.Resolver resolver;

    @Override
    public final Object create(ServiceLocator locator) {
        // The cast requires a ScopedServiceLocator; any other locator type throws
        // ClassCastException here.
        String value = resolver.resolve((Context) ((ScopedServiceLocator) locator).get(Context.class));
        return new NamedValue(name, value);
    }

    public ContextValueFactory(String name, ContextValues.Resolver resolver) {
        this.name = name;
        this.resolver = resolver;
    }
}
