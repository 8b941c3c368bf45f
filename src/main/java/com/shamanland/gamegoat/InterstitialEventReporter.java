/*
 * Turns ad listener callbacks into analytics reports keyed by the ad request's id. Load failures
 * go to reportFailure with an error code. Loaded, opened and closed each build an "interstitial"
 * event named after the callback and pass it to report. A click builds the same kind of event but
 * serializes it and sends it straight to the reporter's sink. Impression, leaving the app and
 * metadata changes report nothing.
 */
package com.shamanland.gamegoat;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

import java.util.Objects;

public final class InterstitialEventReporter extends AdListenerStub {

    public final AdInfo adRequest;
    public final EventReporter eventReporter;

    public InterstitialEventReporter(
            AdInfo adRequest,
            EventReporter eventReporter
    ) {
        this.adRequest = adRequest;
        this.eventReporter = eventReporter;
    }

    @Override
    public final void onAdFailedWithError(zze adError) throws RemoteException {
        // The error object's c field is passed on as the failure code, the same way
        // onAdFailedToLoad passes its int.
        eventReporter.reportFailure(adRequest.requestId, adError.c);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) throws RemoteException {
        eventReporter.reportFailure(adRequest.requestId, errorCode);
    }

    @Override
    public final void onAdLoaded() throws RemoteException {
        EventReporter eventReporter = this.eventReporter;
        long requestId = adRequest.requestId;
        // Throws NullPointerException before any event is built if the reporter is null.
        Objects.requireNonNull(eventReporter);
        AnalyticsEvent event = new AnalyticsEvent("interstitial");
        event.adId = requestId;
        event.eventName = "onAdLoaded";
        eventReporter.report(event);
    }

    @Override
    public final void onAdClosed() throws RemoteException {
        EventReporter eventReporter = this.eventReporter;
        long requestId = adRequest.requestId;
        Objects.requireNonNull(eventReporter);
        AnalyticsEvent event = new AnalyticsEvent("interstitial");
        event.adId = requestId;
        event.eventName = "onAdClosed";
        eventReporter.report(event);
    }

    @Override
    public final void onAdOpened() throws RemoteException {
        EventReporter eventReporter = this.eventReporter;
        long requestId = adRequest.requestId;
        Objects.requireNonNull(eventReporter);
        AnalyticsEvent event = new AnalyticsEvent("interstitial");
        event.adId = requestId;
        event.eventName = "onAdOpened";
        eventReporter.report(event);
    }

    @Override
    public final void onAdClicked() throws RemoteException {
        EventReporter eventReporter = this.eventReporter;
        long requestId = adRequest.requestId;
        Objects.requireNonNull(eventReporter);
        AnalyticsEvent event = new AnalyticsEvent("interstitial");
        event.adId = requestId;
        event.eventName = "onAdClicked";
        // The click event skips report and goes to the sink as its serialized form.
        eventReporter.sink.send(AnalyticsEvent.serialize(event));
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdMetadataChanged() {

    }
}
