/*
 * Client-side Binder proxy for the rewarded callback interface. onError writes the error as a
 * parcelable into a data parcel and sends it with transactOneWay as transaction code 4.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class RewardedCallbackProxy extends BaseProxy implements RewardedCallback {
    public RewardedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void onError(zze error) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, error);
        transactOneWay(4, data);
    }
}
