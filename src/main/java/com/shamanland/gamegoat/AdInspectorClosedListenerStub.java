/*
 * Binder stub for the ad-inspector-closed listener interface. Transaction 1 unpacks a zze value
 * and passes it to onAdChanged, and any other code is declined by returning false.
 */
package com.shamanland.gamegoat;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AdInspectorClosedListenerStub extends AdsBinderStub implements AdCallback {
   public AdInspectorClosedListenerStub() {
      super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
      if (code == 1) {
         zze error = (zze)ParcelHelper.readTyped(data, zze.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         this.onAdChanged(error);
         // The no-exception marker is written only after onAdChanged returns, so the caller sees
         // success only once the callback has run.
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
