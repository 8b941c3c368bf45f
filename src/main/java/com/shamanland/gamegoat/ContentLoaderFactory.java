package com.shamanland.gamegoat;

/**
 * @see ContentLoader
 */
public final class ContentLoaderFactory implements ObjectFactory {

    public final TypedProvider<Storage> storageProvider;
    public final TypedProvider<Settings> settingsProvider;
    public final TypedProvider<LoadHelper> helperProvider;
    public final TypedProvider<PreloadCoordinator> loggerProvider;

    public ContentLoaderFactory(TypedProvider<Storage> storageProvider, TypedProvider<Settings> settingsProvider,
                      TypedProvider<LoadHelper> helperProvider, TypedProvider<PreloadCoordinator> loggerProvider) {
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.helperProvider = helperProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each call builds a new ContentLoader. Storage is passed as its provider, while the other
     * three are resolved now.
     */
    @Override
    public final Object get() {
        return new ContentLoader(
                storageProvider,
                settingsProvider.get(),
                helperProvider.get(),
                loggerProvider.get());
    }
}
