// Stand-in for the Yandex Mobile Ads SDK's ad request (the SDK is not served).
package com.yandex.mobile.ads.common;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
