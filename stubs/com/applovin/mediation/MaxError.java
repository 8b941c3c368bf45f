// Stand-in for the AppLovin MAX SDK's error (the SDK is not served).
package com.applovin.mediation;

public interface MaxError {
}
