/*
 * Provides a static factory, kept by the shrinker, that wraps the given context in the imported
 * provider and returns it as an AdBackend.
 */
package com.shamanland;

import android.content.Context;

import androidx.annotation.Keep;

import com.shamanland.gamegoat.AdBackend;
import com.shamanland.gamegoat.AppLovinAdProvider;

@Keep
public class df20 {

    @Keep
    public static AdBackend a(Context context) {
        return new AppLovinAdProvider(context);
    }
}
