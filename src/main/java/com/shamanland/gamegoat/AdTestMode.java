package com.shamanland.gamegoat;

import android.content.Context;

/**
 * Test ads: on while the preference 55f2468d0277c5b3, which the menu's numeric codes write, is 1;
 * then the ad providers use their networks' test units.
 */
public final class AdTestMode {
    public static boolean isEnabled(Context context) {
        return AppComponent.get(context).prefs().getInt("55f2468d0277c5b3", 0) == 1;
    }
}
