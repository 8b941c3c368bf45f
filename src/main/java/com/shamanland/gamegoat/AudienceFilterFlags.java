/*
 * Exposes one boolean flag, created once when the class loads from the flag content URI, and
 * reports its current value through isEnabled.
 */
package com.shamanland.gamegoat;

import android.net.Uri;

public final class AudienceFilterFlags implements OobFixFlags {
    public static final FeatureFlag oobFixFlag;

    static {
        final Uri uri = FlagContentUris.get();
        oobFixFlag = (FeatureFlag) new FlagBuilder(uri, true, true).createBooleanFlag("measurement.audience.dynamic_filters.oob_fix", true);
    }

    /**
     * Nothing to prepare, because the static initializer has already created the flag.
     */
    @Override
    public final void initialize() {
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) AudienceFilterFlags.oobFixFlag.getValue();
    }
}
