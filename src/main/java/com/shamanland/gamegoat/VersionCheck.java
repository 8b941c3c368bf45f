package com.shamanland.gamegoat;

/**
 * What MainActivity.isUpdateRequired compares: the running version and the remote config.
 */
public final class VersionCheck {
    public final PreferencesProvider<RemoteConfig> config;
    public final String appVersion;

    public VersionCheck(PreferencesProvider<RemoteConfig> config, String appVersion) {
        this.config = config;
        this.appVersion = appVersion;
    }
}
