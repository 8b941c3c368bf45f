/*
 * Provides a static factory, kept by the shrinker, that wraps the given context in the imported
 * banner provider as an AdBackend.
 */
package com.shamanland;

import android.content.Context;

import androidx.annotation.Keep;

import com.shamanland.gamegoat.AdBackend;
import com.shamanland.gamegoat.AdMobBannerProvider;

@Keep
public class df40 {

    @Keep
    public static AdBackend a(Context context) {
        return new AdMobBannerProvider(context);
    }
}
