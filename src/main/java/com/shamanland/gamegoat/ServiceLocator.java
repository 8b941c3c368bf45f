/*
 * Each default method resolves through provider or providerSet, building a QualifiedKey from the
 * class when it is given one.
 */
package com.shamanland.gamegoat;

import java.util.Set;

public interface ServiceLocator {

    <T> DeferredValue<T>
    lazyProvider(QualifiedKey<T> key);

    <T>
    ValueProvider<Set<T>>
    providerSet(QualifiedKey<T> key);

    <T>
    ValueProvider<T> provider(QualifiedKey<T> key);

    /**
     * Returns null, not an exception, when no provider exists for the class.
     */
    default <T>

    T
    get(Class<T> clazz) {
        QualifiedKey<T> key = QualifiedKey.of(clazz);
        return getOrNull(key);
    }

    default <T>

    T
    getOrNull(QualifiedKey<T> key) {
        ValueProvider<T> provider = provider(key);
        return provider == null ? null : (T) provider.get();
    }

    default
    <T>

    Set<T>
    getAll(QualifiedKey<T> key) {
        ValueProvider<Set<T>> provider = providerSet(key);
        // Unlike getOrNull, this does not check the provider for null before calling get.
        return (Set<T>) provider.get();
    }

    default
    <T>
    ValueProvider<T>
    providerOf(Class<T> clazz) {
        QualifiedKey<T> key = QualifiedKey.of(clazz);
        return provider(key);
    }
}
