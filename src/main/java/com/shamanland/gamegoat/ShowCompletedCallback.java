package com.shamanland.gamegoat;

import com.shamanland.ad.AdProxyActivity;

/**
 * The ad is on screen: the request is ready.
 */
public final class ShowCompletedCallback implements Runnable {
    public final AdProxyActivity.PendingRequest request;

    // kind: the tag its poster passes with each of its tasks; one kind each, not read.
    public ShowCompletedCallback(AdProxyActivity.PendingRequest request, int kind) {
        this.request = request;
    }

    @Override
    public final void run() {
        request.ready = true;
    }
}
