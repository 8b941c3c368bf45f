package com.shamanland.gamegoat;

/**
 * One ad placement: the network's provider name and its unit id.
 */
public final class AdConfig2 {
    public final String provider;
    public final String unit;

    public AdConfig2(String provider, String unit) {
        this.provider = provider;
        this.unit = unit;
    }
}
