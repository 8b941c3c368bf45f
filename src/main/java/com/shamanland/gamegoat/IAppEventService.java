/*
 * Binder interface to a remote ad service. Each call names an ad unit, passes Bundles of key
 * parameters and often a payload, and delivers its outcome through an IResponseCallback rather
 * than a return value. Every method can throw RemoteException when the remote call fails.
 */
package com.shamanland.gamegoat;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IAppEventService extends IInterface {
  void cancelAdRequest(
          String adUnitId,
          Bundle keyParams,
          IResponseCallback callback) throws RemoteException;

  void loadAd(
      String adUnitId,
      Bundle keyParams,
      Bundle payload,
      IResponseCallback callback) throws RemoteException;

  void reportAdError(
          String adUnitId,
          Bundle keyParams,
          Bundle payload,
          IResponseCallback callback) throws RemoteException;

  /**
   * Takes a raw List of ad configs in place of a payload Bundle.
   */
  void queryAdSlots(String adUnitId, List adConfigs, Bundle keyParams, IResponseCallback callback) throws RemoteException;

  void sendAdRequest(
          String adUnitId,
          Bundle keyParams,
          Bundle payload,
          IResponseCallback callback) throws RemoteException;

  /**
   * Sends only the event Bundle, with no key parameters.
   */
  void onAppEvent(String adUnitId, Bundle event, IResponseCallback callback) throws RemoteException;

  void requestAdMetadata(String adUnitId, Bundle keyParams, Bundle metadata, IResponseCallback callback) throws RemoteException;
}
