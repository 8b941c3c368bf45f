package com.shamanland.gamegoat;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * type picks the invoke behaviour only. get and onSdkInitialized ignore it and read first and
 * second directly.
 */
public final class CallbackAdapter implements
        ActionDispatcher.Action,
        Supplier.Getter,
        AppLovinSdk.SdkInitializationListener,
        com.yandex.mobile.ads.impl.f80.a {

    public final int type;

    public final Object first;

    public final Object second;

    public CallbackAdapter(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    // ActionDispatcher.Action
    @Override
    public final void invoke(Object action) {
        // Type 0 starts the Worker and type 1 stops it. Any other type passes first, second and
        // the action to cn.N.
        switch (type) {
            case 0: {
                Worker worker = (Worker) action;
                worker.startWork();
                break;
            }

            case 1: {
                Worker worker = (Worker) action;
                worker.stopWork();
                break;
            }

            default: {
                com.yandex.mobile.ads.impl.q8.a eventInfo = (com.yandex.mobile.ads.impl.q8.a) first;
                com.yandex.mobile.ads.impl.qm data = (com.yandex.mobile.ads.impl.qm) second;
                com.yandex.mobile.ads.impl.q8 listener = (com.yandex.mobile.ads.impl.q8) action;
                com.yandex.mobile.ads.impl.cn.N(eventInfo, data, listener);
                break;
            }
        }
    }

    // Supplier.Getter
    @Override
    public final Object get() {
        Loader loader = (Loader) first;
        LoadKey loadKey = (LoadKey) second;
        return loader.delegate.load(loadKey);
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
