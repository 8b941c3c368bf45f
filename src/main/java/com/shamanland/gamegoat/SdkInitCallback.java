/*
 * Connects the Yandex ads SDK's initialization listener to an AdResultCallback, reporting true
 * when initialization completes; this class never reports false.
 */
package com.shamanland.gamegoat;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Answers ready once the Yandex SDK has started.
 */
public final class SdkInitCallback implements InitializationListener {
    public final AdResultCallback<Boolean, Void> callback;

    public SdkInitCallback(AdResultCallback<Boolean, Void> callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializationCompleted() {
        callback.onResult(true);
    }
}
