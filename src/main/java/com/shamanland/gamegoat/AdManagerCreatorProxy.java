/*
 * Client-side binder proxy for a remote ad manager creator, using the interface descriptor passed
 * to BaseBinderProxy. createAdManager writes its arguments into one parcel, sends transaction code
 * 2 and returns the binder read from the reply.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;

public final class AdManagerCreatorProxy extends BaseBinderProxy {

    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder createAdManager(ObjectWrapper wrapper, zzq adSize, String adUnitId, AdapterCreator adapterCreator, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        ParcelHelper.writeParcelable(data, adSize);
        data.writeString(adUnitId);
        ParcelHelper.writeInterface(data, adapterCreator);
        // The remote side reads fields in write order, so this constant int must stay between the
        // adapter creator and i.
        data.writeInt(231700000);
        data.writeInt(i);
        Parcel reply = transact(2, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        // The binder is read before the reply is recycled, because the parcel must not be read
        // after recycling.
        reply.recycle();
        return readStrongBinder;
    }
}
