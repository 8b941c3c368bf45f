/*
 * Binder-style interface that returns a remote ad handle for a wrapped object and request config.
 */
package com.shamanland.gamegoat;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingService extends IInterface
{

    /**
     * Throws RemoteException when the call across the binder fails.
     */
    RemoteAdHandle getAdvertisingInfo(WrappedObject wrapper, AdRequestConfig config) throws RemoteException;

}
