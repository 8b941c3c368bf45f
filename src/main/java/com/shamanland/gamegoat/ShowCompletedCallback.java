package com.shamanland.gamegoat;

import com.shamanland.ad.AdProxyActivity;

/**
 * The ad is on screen: the request is ready.
 */
public final class ShowCompletedCallback implements Runnable {
    public final AdProxyActivity.PendingRequest request;

    public ShowCompletedCallback(AdProxyActivity.PendingRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        request.ready = true;
    }
}
