package com.shamanland.gamegoat;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    /**
     * Cached once, because values() returns a new array on every call. Callers share it and must
     * not modify it.
     */
    public static final ConsentType[] VALUES = values();
    public final String storageKey;

    ConsentType(final String key) {
        this.storageKey = key;
    }
}
