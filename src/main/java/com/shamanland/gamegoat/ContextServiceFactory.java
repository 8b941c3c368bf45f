/*
 * Builds a new ContextService on each get from three providers. The context is read through
 * contextProvider cast to ContextHolder rather than through its get, while settings and config
 * come from get and are cast to SettingsData and RemoteConfig. A provider of the wrong type fails
 * with ClassCastException.
 */
package com.shamanland.gamegoat;

import android.content.Context;

public final class ContextServiceFactory implements Provider2 {

    public final Provider2 contextProvider;

    public final Provider2 settingsProvider;

    public final Provider2 configProvider;

    public ContextServiceFactory(Provider2 contextProvider, Provider2 settingsProvider, Provider2 configProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextHolder) contextProvider).getContext();
        Object settings = settingsProvider.get();
        Object config = configProvider.get();
        return new ContextService(context, (SettingsData) settings, (RemoteConfig) config);
    }
}
