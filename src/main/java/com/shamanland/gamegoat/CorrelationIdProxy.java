/*
 * Binds an IBinder to the ICorrelationIdProvider interface descriptor string through the shared
 * binder proxy base.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;

public final class CorrelationIdProxy extends BinderInterfaceProxy {
    public CorrelationIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
