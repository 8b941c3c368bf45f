/*
 * Provides a static factory, kept by the shrinker, that builds a Df80AdBackend for the given
 * context.
 */
package com.shamanland;

import android.content.Context;

import androidx.annotation.Keep;

import com.shamanland.gamegoat.AdBackend;
import com.shamanland.gamegoat.Df80AdBackend;

@Keep
public class df80 {

    @Keep
    public static AdBackend a(Context context) {
        return new Df80AdBackend(context);
    }
}
