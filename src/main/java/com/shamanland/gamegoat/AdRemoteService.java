/*
 * Declares a binder-style remote interface, since it extends IInterface, for asking for banner,
 * interstitial and rewarded ads and for fetching a chunk by request id; each call answers through
 * an AdRequestCallback and may throw RemoteException.
 */
package com.shamanland.gamegoat;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbug;

public interface AdRemoteService extends IInterface {

    void loadBannerAd(zzbug request, AdRequestCallback callback) throws RemoteException;

    void loadInterstitialAd(zzbug request, AdRequestCallback callback) throws RemoteException;

    void loadRewardedAd(zzbug request, AdRequestCallback callback) throws RemoteException;

    void requestChunk(String requestId, AdRequestCallback callback) throws RemoteException;
}
