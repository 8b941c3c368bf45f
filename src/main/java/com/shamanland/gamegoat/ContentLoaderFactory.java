/*
 * Builds a new ContentLoader on every get(). The settings, helper and coordinator providers are
 * resolved at that moment, while the storage provider is passed on unresolved.
 */
package com.shamanland.gamegoat;

/**
 * @see ContentLoader
 */
public final class ContentLoaderFactory implements ObjectFactory {

    /**
     * All four are set once in the constructor and are not null-checked.
     */
    public final TypedProvider<Storage> storageProvider;
    public final TypedProvider<Settings> settingsProvider;
    public final TypedProvider<LoadHelper> helperProvider;
    public final TypedProvider<PreloadCoordinator> coordinatorProvider;

    public ContentLoaderFactory(TypedProvider<Storage> storageProvider, TypedProvider<Settings> settingsProvider,
                      TypedProvider<LoadHelper> helperProvider, TypedProvider<PreloadCoordinator> coordinatorProvider) {
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.helperProvider = helperProvider;
        this.coordinatorProvider = coordinatorProvider;
    }

    @Override
    public final Object get() {
        return new ContentLoader(
                storageProvider,
                settingsProvider.get(),
                helperProvider.get(),
                coordinatorProvider.get());
    }
}
