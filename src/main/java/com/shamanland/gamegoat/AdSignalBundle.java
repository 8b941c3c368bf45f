/*
 * Holds one ad request's info, its JSON signals and its ad config in final fields set once by the
 * constructor; EMPTY is a shared SignalBundleDefaults instance.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class AdSignalBundle {
    public static final SignalBundleDefaults EMPTY = new SignalBundleDefaults();
    public final AdRequestInfo requestInfo;
    public final JSONObject signals;
    public final AdConfig adConfig;
    public AdSignalBundle(AdRequestInfo requestInfo, JSONObject signals, AdConfig adConfig) {
        this.requestInfo = requestInfo;
        this.signals = signals;
        this.adConfig = adConfig;
    }
}
