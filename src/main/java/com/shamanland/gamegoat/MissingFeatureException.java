package com.shamanland.gamegoat;

import com.google.android.gms.common.Feature;

/**
 * The exception thrown when an API is missing a required feature.
 */
public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        return "Missing " + feature;
    }
}
