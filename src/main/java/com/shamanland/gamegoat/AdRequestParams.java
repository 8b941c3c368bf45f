/*
 * Defines a final ad request type built on AdRequestBase whose constructor accepts the request
 * context, ad unit id, two bundles, a test-device flag, a location, two ints and two strings.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Every parameter in this class is treated as non-null unless it is annotated otherwise.
 */
@ParametersAreNonnullByDefault
public final class AdRequestParams extends AdRequestBase {

    public AdRequestParams(
            Context context,
            String adUnitId,
            Bundle request,
            Bundle adManager,
            boolean testDevicesEnabled,
            Location location,
            int value,
            int otherValue,
            String text,
            String otherText) {

    }
}
