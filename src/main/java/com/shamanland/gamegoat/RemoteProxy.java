/*
 * Client side of a Binder interface. Each request starts from obtainParcel, which writes the
 * descriptor as the interface token, and is sent with transact or transactVoid. Both rethrow any
 * exception the remote side wrote into the reply and recycle the data parcel.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    // The reply parcel is returned to the caller, who must recycle it.
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags 0 makes a synchronous call that blocks until the reply arrives.
            remote.transact(code, data, obtain, 0);
            // readException rethrows an exception written by the remote side before the reply is
            // handed back.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // On failure the caller never receives the reply, so it is recycled here; data is
            // recycled in every case.
            obtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * For calls with no result, both parcels are recycled whether the call succeeds or throws.
     */
    public final void transactVoid(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            remote.transact(code, data, obtain, 0);
            obtain.readException();
        } finally {
            data.recycle();
            obtain.recycle();
        }
    }
}
