package com.shamanland.gamegoat;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {

    /**
     * Android 12 and later require an explicit mutability flag.
     */
    public static final int PENDING_INTENT_FLAGS =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
}
