// Stand-in for the AppLovin SDK's start result (the SDK is not served).
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
