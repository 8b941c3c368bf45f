/*
 * Assembles a new ServiceImpl on each get from five providers, read in order: context, settings,
 * data, cache and clock. Each provider field except dataProvider is cast to a narrower source type
 * and read through that type's own getter. A provider that lacks its expected type makes get fail
 * with ClassCastException before ServiceImpl is built.
 */
package com.shamanland.gamegoat;

import android.content.Context;

public final class ServiceFactory implements ResultSource {

    public final Provider3 contextProvider;

    public final Provider3 settingsProvider;

    public final Provider3 dataProvider;

    public final Provider3 cacheProvider;

    public final Provider3 clockProvider;

    public ServiceFactory(Provider3 contextProvider, Provider3 settingsProvider,
                   Provider3 dataProvider, Provider3 cacheProvider,
                   Provider3 clockProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final ServiceImpl get() {
        ContextSource contextSource = (ContextSource) contextProvider;
        Context context = contextSource.getContext();

        SettingsSource settingsSource = (SettingsSource) settingsProvider;
        Settings settings = settingsSource.get();

        // Here the returned value is cast instead of the provider, so dataProvider only needs to
        // be a Provider3 whose get returns a DataSource.
        DataSource data = (DataSource) dataProvider.get();

        CacheSource cacheSource = (CacheSource) cacheProvider;
        CacheData cache = cacheSource.get();

        ClockSource clockSource = (ClockSource) clockProvider;
        Clock clock = clockSource.get();

        return new ServiceImpl(context, settings, data, cache, clock);
    }
}
