package com.shamanland.gamegoat;

/**
 * Builds the value a PreferencesProvider hands out.
 */
public interface ValueFactory {
    Object call();
}
