/*
 * Forwards a stored ad error to a listener, picking the callback by kind: kind 0 goes to a load
 * listener, every other kind to a show listener.
 */
package com.shamanland.gamegoat;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class AdEventDispatcher implements ListenerCallback, EventCallback {
    public final int kind;
    public final zze event;

    public AdEventDispatcher(zze error, int kind) {
        this.kind = kind;
        this.event = error;
    }

    @Override
    public final void dispatch(Object listener) throws RemoteException {
        switch (this.kind) {
            case 0:
                ((AdLoadListener) listener).onError(this.event);
                break;
            default:
                ((AdShowListener) listener).onAdError(this.event);
                return;
        }
    }
}
