/*
 * Builds a Component by taking one value from each of eight injected providers, adding the default
 * scheduler, and passing all nine parts to the Component constructor in a fixed order. Each get
 * call asks the providers again, so whether parts are new or shared depends on those providers.
 */
package com.shamanland.gamegoat;

import java.util.concurrent.Executor;

// Assembles a Component from the values of its providers.
public final class ComponentFactory implements ResultSource {

    public final ValueProvider sessionProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider cacheProvider;
    public final ValueProvider tokenProvider;
    public final ValueProvider loaderProvider;
    public final ValueProvider settingsProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider defaultScheduler;
    public final ValueProvider timeProvider;

    /**
     * Eight providers are taken as arguments; the scheduler provider is not a parameter but comes
     * from ProviderUtils.defaultProvider.
     */
    public ComponentFactory(
            ValueProvider sessionProvider,
            ValueProvider clockProvider,
            ValueProvider cacheProvider,
            ValueProvider tokenProvider,
            ValueProvider loaderProvider,
            ValueProvider settingsProvider,
            ValueProvider executorProvider,
            ValueProvider timeProvider) {
        DefaultProvider defaultScheduler = ProviderUtils.defaultProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.cacheProvider = cacheProvider;
        this.tokenProvider = tokenProvider;
        this.loaderProvider = loaderProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.defaultScheduler = defaultScheduler;
        this.timeProvider = timeProvider;
    }

    @Override
    public final Component get() {
        // Some providers are cast to narrower source types, so each must be the matching
        // implementation or a ClassCastException is thrown here.
        Session session = ((SessionSource) sessionProvider).get();
        Clock clock = ((ClockSource) clockProvider).provide();
        Cache cache = (Cache) cacheProvider.get();
        Token token = ((TokenSource) tokenProvider).provide();
        Loader loader = (Loader) loaderProvider.get();
        Settings settings = (Settings) settingsProvider.get();
        Executor executor = (Executor) executorProvider.get();
        // The scheduler comes from Schedulers.DEFAULT, not from a provider, and goes through
        // ProviderUtils.ensure before it is used.
        Scheduler scheduler = Schedulers.DEFAULT;
        ProviderUtils.ensure(scheduler);
        TimeSource time = (TimeSource) timeProvider.get();
        return new Component(
                session,
                clock,
                cache,
                token,
                loader,
                settings,
                executor,
                scheduler,
                time);
    }
}
