/*
 * Base Binder that registers itself under a descriptor and routes incoming calls. System
 * transaction codes go to Binder, other codes must carry the matching interface token, and then
 * handleTransaction decides.
 */
package com.shamanland.gamegoat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
   @Override
   public IBinder asBinder() {
      return this;
   }

   public boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
      throw null;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // codes above the user range are system transactions handled by Binder
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // Parcel.enforceInterface throws SecurityException when the token the caller wrote
         // differs from the descriptor attached in the constructor.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      // Also reached when Binder declines a system code, so handleTransaction sees those codes
      // too.
      return this.handleTransaction(code, data, reply);
   }

   public BinderStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }
}
