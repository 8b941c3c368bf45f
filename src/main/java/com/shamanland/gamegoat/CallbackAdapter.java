package com.shamanland.gamegoat;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Answers ready once the AppLovin SDK has started. type is not read.
 */
public final class CallbackAdapter implements AppLovinSdk.SdkInitializationListener {

    public final int type;

    public final Object provider;

    public final Object callback;

    public CallbackAdapter(Object provider, Object callback, int type) {
        this.type = type;
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        // Initialization always reports true, and the configuration is never inspected.
        ((AdResultCallback<Boolean, Void>) callback).onResult(true);
    }
}
