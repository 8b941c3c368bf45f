/*
 * Wraps the given binder, passing BinderProxy a fixed interface descriptor string for it.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;

public final class HttpAssetsCacheServiceProxy extends BinderProxy {
    public HttpAssetsCacheServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService");
    }
}
