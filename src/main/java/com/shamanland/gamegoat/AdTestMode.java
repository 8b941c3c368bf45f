package com.shamanland.gamegoat;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Test ads: on in a debuggable build, where the ad providers use their networks' test units.
 */
public final class AdTestMode {
    public static boolean isEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
