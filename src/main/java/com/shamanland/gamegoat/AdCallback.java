/*
 * Binder-style interface, since it extends IInterface, with a single callback that takes a
 * nullable error argument and can throw RemoteException.
 */
package com.shamanland.gamegoat;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

import javax.annotation.Nullable;

public interface AdCallback extends IInterface {

    void onAdChanged(@Nullable zze adError) throws RemoteException;
}
