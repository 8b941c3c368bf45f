/*
 * Binds to a remote Binder service. It gives the base client the interface descriptor, the intent
 * action that starts the service, and a converter that turns a returned IBinder into a typed
 * interface.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class AdsServiceClient extends BaseServiceClient {
    public AdsServiceClient(Context context, Looper looper, BaseServiceClient.ConnectionCallbacks callbacks, BaseServiceClient.ConnectionFailedListener listener) {
        // Uses the application context so the client does not keep a shorter-lived context alive.
        // Falls back to the given context when getApplicationContext returns null.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, looper, 8, callbacks, listener);
    }

    @Override
    public final IInterface asInterface(IBinder binder) {
        AdsService service;
        if (binder == null) {
            // A null binder yields a null interface instead of a proxy around nothing.
            service = null;
        } else {
            // queryLocalInterface returns the object itself only when the binder lives in this
            // process under this descriptor. Otherwise calls go through a proxy that marshals them
            // across processes.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdsService");
            service = local instanceof AdsService ? (AdsService) local : new AdsServiceProxy(binder);
        }
        return service;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.ads.internal.request.IAdsService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.ads.service.ADS";
    }
}
