package com.shamanland.gamegoat;

import android.os.Build;

public final class PendingIntentFlags {

    /**
     * 33554432 is PendingIntent.FLAG_MUTABLE. Android 12 and later require an explicit mutability
     * flag.
     */
    public static final int PENDING_INTENT_FLAGS =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 33554432 : 0;
}
