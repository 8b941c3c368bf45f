package com.shamanland.gamegoat;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner placements by name, as BannerView's tag names them.
 */
public final class AdPlacementConfig {
    public final Map<String, AdUnit> placements = new HashMap<>();

    /**
     * The named placements the remote config has: each value is a ViewResolver selector, kept as
     * the unit of an AdUnit whose provider is the placement's name.
     */
    public static AdPlacementConfig from(RemoteConfig remoteConfig, String... names) {
        AdPlacementConfig config = new AdPlacementConfig();
        for (String name : names) {
            String selector = remoteConfig.getString(name, null);
            if (selector != null) {
                config.placements.put(name, new AdUnit(name, selector));
            }
        }
        return config;
    }
}
