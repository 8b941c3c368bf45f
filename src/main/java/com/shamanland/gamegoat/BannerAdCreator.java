/*
 * Builds a banner ad manager for one context, ad size, ad unit id and set of request parameters.
 * There are three routes, one per overridden method: through a ClientApi service, through the
 * adManager's creator, or a fallback. The fallback reports a banner failure for the context and
 * returns an EmptyAdManager.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;

public final class BannerAdCreator extends RemoteAdCall {
    public final AdClientFactory adManager;
    public final Context context;
    public final zzq adSize;
    public final String adUnitId;
    public final AdapterFactory requestParams;

    public BannerAdCreator(AdClientFactory adManager, Context context, zzq adSize, String adUnitId, AdapterFactory requestParams) {
        this.adManager = adManager;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.requestParams = requestParams;
    }

    @Override
    public final Object fallback() {
        AdClientFactory.reportFallback(this.context, "banner");
        return new EmptyAdManager();
    }

    @Override
    public final Object fromClientApi(ClientApi service) throws RemoteException {
        // The service receives the context wrapped in a ContextHandle plus a trailing integer
        // argument. fromCreator passes the context directly and ends with 1.
        return service.createBannerAdManager(new ContextHandle<>(this.context), this.adSize, this.adUnitId, this.requestParams, 231700000);
    }

    @Override
    public final Object fromCreator() throws RemoteException {
        return this.adManager.creator.create(this.context, this.adSize, this.adUnitId, this.requestParams, 1);
    }
}
