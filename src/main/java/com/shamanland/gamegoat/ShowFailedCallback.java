package com.shamanland.gamegoat;

import com.shamanland.ad.AdProxyActivity;

/**
 * The ad is closed or could not be shown: the request is marked shown.
 */
public final class ShowFailedCallback implements Runnable {
    public final AdProxyActivity.PendingRequest request;

    // kind: the tag its poster passes with each of its tasks; one kind each, not read.
    public ShowFailedCallback(AdProxyActivity.PendingRequest request, int kind) {
        this.request = request;
    }

    @Override
    public final void run() {
        request.shown = true;
    }
}
