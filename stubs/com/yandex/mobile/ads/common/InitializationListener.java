// Stand-in for the Yandex Mobile Ads SDK's start listener (the SDK is not served).
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
