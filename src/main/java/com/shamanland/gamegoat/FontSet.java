/*
 * Supplies typefaces in four weights. Callers given EMPTY must handle a null Typeface for every
 * weight.
 */
package com.shamanland.gamegoat;

import android.graphics.Typeface;

public interface FontSet {

    Typeface getLight();

    Typeface getRegular();

    Typeface getMedium();

    Typeface getBold();

    /**
     * Shared instance whose four getters all return null.
     */
    FontSet EMPTY = new FontSet() {

        @Override
        public final Typeface getLight() {
            return null;
        }

        @Override
        public final Typeface getRegular() {
            return null;
        }

        @Override
        public final Typeface getMedium() {
            return null;
        }

        @Override
        public final Typeface getBold() {
            return null;
        }
    };
}
