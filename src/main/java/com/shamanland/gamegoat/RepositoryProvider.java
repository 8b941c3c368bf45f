/*
 * Supplies a new Repository on each get call. It combines current values from three fixed
 * singleton providers and an injected session provider, and passes the injected name provider
 * itself.
 */
package com.shamanland.gamegoat;

public final class RepositoryProvider implements Provider<Repository> {

    /**
     * These three providers come from InstanceHolder singletons and cannot be replaced; only the
     * session and name providers are injected.
     */
    public final Provider<Config> configProvider = ConfigFactory.InstanceHolder.INSTANCE;

    public final Provider<Config> secondConfigProvider = ConfigFactory2.InstanceHolder.INSTANCE;

    public final Provider<Cache> cacheProvider = CacheFactory.InstanceHolder.INSTANCE;

    public final Provider<Session> sessionProvider;

    public final Provider<String> nameProvider;

    public RepositoryProvider(final Provider<Session> sessionProvider, final Provider<String> nameProvider) {
        this.sessionProvider = sessionProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public Repository get() {
        // The argument order must match Repository's constructor; nameProvider is passed as a
        // provider rather than a resolved String.
        return new Repository(
                configProvider.get(),
                secondConfigProvider.get(),
                cacheProvider.get(),
                sessionProvider.get(),
                nameProvider
        );
    }
}
