package com.shamanland.gamegoat;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Answers ready once the AppLovin SDK has started. type is not read.
 */
public final class CallbackAdapter implements AppLovinSdk.SdkInitializationListener {

    public final int type;

    public final Object first;

    public final Object second;

    public CallbackAdapter(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    // AppLovinSdk.SdkInitializationListener
    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        // second must be the callback. Initialization always reports true, and the configuration
        // is never inspected.
        AdCallback2<Boolean, Void> callback = (AdCallback2<Boolean, Void>) second;

        callback.onResult(true);
    }
}
