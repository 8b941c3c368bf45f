/*
 * Checked exception with a fixed message and no cause.
 */
package com.shamanland.gamegoat;

public final class GooglePlayServicesUnavailableException extends Exception {
    public GooglePlayServicesUnavailableException() {
        super("Google Play Services not available");
    }
}
