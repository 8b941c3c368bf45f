package com.shamanland.gamegoat;

import com.shamanland.ad.AdProxyActivity;

public final class ResolveRequestTask implements Runnable {
    public final AdProxyActivity activity;

    // kind: the tag its poster passes with each of its tasks; one kind each, not read.
    public ResolveRequestTask(AdProxyActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resolveRequest();
    }
}
