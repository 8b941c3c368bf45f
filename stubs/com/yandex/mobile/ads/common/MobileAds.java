// Stand-in for the Yandex Mobile Ads SDK's entry point (the SDK is not served): starting it
// completes at once.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
