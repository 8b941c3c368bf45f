/*
 * Mutable settings holder whose mode starts at 2 and is changed by direct field writes.
 */
package com.shamanland.gamegoat;

public final class Settings {
    public int mode = 2;
}
