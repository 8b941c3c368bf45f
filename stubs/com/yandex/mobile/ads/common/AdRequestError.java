// Stand-in for the Yandex Mobile Ads SDK's load error (the SDK is not served).
package com.yandex.mobile.ads.common;

public final class AdRequestError {
}
