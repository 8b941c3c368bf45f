package com.shamanland.gamegoat;

import com.shamanland.ad.AdProxyActivity;

public final class ResolveRequestTask implements Runnable {
    public final AdProxyActivity activity;

    public ResolveRequestTask(AdProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resolveRequest();
    }
}
