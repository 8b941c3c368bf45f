/*
 * Base for a binder-backed update-URLs callback. asInterface turns an IBinder into the callback,
 * reusing an in-process implementation registered under the interface descriptor or else wrapping
 * the binder in a proxy.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;
import android.os.IInterface;

public abstract class UpdateUrlsCallbackStub extends BinderStub implements UpdateUrlsCallback {

    /**
     * Returns the local implementation for the binder, or a proxy to the remote one.
     */
    public static UpdateUrlsCallback asInterface(IBinder binder) {
        // A null binder gives null instead of a proxy around nothing.
        if (binder == null) {
            return null;
        } else {
            // queryLocalInterface returns an object only when an implementation with this
            // descriptor lives in the same process; otherwise calls must go through the proxy.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");

            if(local instanceof UpdateUrlsCallback)
                return (UpdateUrlsCallback) local;
            else
                return new UpdateUrlsCallbackProxy(binder);
        }
    }

    protected UpdateUrlsCallbackStub() {
        super(null);
    }
}
