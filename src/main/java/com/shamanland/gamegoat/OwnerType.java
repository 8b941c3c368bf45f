/*
 * Three owner kinds, each holding a fixed string in its value field.
 */
package com.shamanland.gamegoat;

public enum OwnerType {
    UNKNOWN(""),
    APP("app"),
    DEVELOPER("developer");

    public final String value;

    OwnerType(final String value) {
        this.value = value;
    }
}
