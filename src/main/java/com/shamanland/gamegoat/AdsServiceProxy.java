/*
 * Client-side binder proxy for the remote ads request service whose interface descriptor is passed
 * to RemoteProxy. Each request parcel holds the request info as a parcelable followed by the
 * callback as a binder. sendRequest sends it with transaction code 1 and sendExtendedRequest with
 * code 3.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbtk;
import com.google.android.gms.internal.ads.zzbto;

public final class AdsServiceProxy extends RemoteProxy implements AdsService {
    public AdsServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.request.IAdsService");
    }

    @Override
    public final void sendRequest(zzbtk info, AdResponseCallback callback) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelHelper.writeParcelable(parcel, info);
        ParcelHelper.writeBinder(parcel, callback);
        this.send(1, parcel);
    }

    @Override
    public final void sendExtendedRequest(zzbto info, AdResponseCallback callback) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelHelper.writeParcelable(parcel, info);
        ParcelHelper.writeBinder(parcel, callback);
        this.send(3, parcel);
    }
}
