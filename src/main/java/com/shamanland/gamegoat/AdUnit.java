package com.shamanland.gamegoat;

/**
 * One ad placement: the network's provider name and its unit id.
 */
public final class AdUnit {
    public final String provider;
    public final String unit;

    public AdUnit(String provider, String unit) {
        this.provider = provider;
        this.unit = unit;
    }
}
