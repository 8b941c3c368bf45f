package com.shamanland.gamegoat;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner placements by name, as BannerView's tag names them.
 */
public final class AdPlacementConfig {
    public final Map<String, AdConfig2> placements = new HashMap<>();
}
