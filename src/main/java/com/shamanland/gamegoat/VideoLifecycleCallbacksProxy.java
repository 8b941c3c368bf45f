/*
 * Forwards video lifecycle callbacks across a binder to a remote IVideoLifecycleCallbacks
 * interface, sending each callback as one transaction on a parcel from obtainParcel.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class VideoLifecycleCallbacksProxy extends RemoteProxyBase implements VideoLifecycleListener {
    public VideoLifecycleCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }

    @Override
    public final void onVideoEnd() throws RemoteException {
        // Each callback has a fixed transaction code (start 1, end 2, pause 3, play 4, mute 5),
        // and the remote side must use the same codes.
        transact(2, obtainParcel());
    }

    @Override
    public final void onVideoStart() throws RemoteException {
        transact(1, obtainParcel());
    }

    @Override
    public final void onVideoPause() throws RemoteException {
        transact(3, obtainParcel());
    }

    @Override
    public final void onVideoPlay() throws RemoteException {
        transact(4, obtainParcel());
    }

    @Override
    public final void onVideoMute(boolean muted) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The flag is sent as an int: 1 for muted and 0 otherwise.
        parcel.writeInt(muted ? 1 : 0);
        transact(5, parcel);
    }
}
