// Stand-in for the Yandex Mobile Ads SDK's impression data (the SDK is not served).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
