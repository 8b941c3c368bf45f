/*
 * Service connection that holds its ServiceClient only weakly. On disconnect it clears the
 * client's service and session, unless the client has already been collected.
 */
package com.shamanland.gamegoat;

import android.content.ComponentName;

import java.lang.ref.WeakReference;

public final class WeakServiceConnection extends BaseServiceConnection {

    public final WeakReference ownerRef;

    public WeakServiceConnection(ServiceClient owner) {
        ownerRef = new WeakReference(owner);
    }

    @Override
    public final void onServiceDisconnected(ComponentName cn) {
        ServiceClient client = (ServiceClient) ownerRef.get();

        if (client != null) {
            client.service = null;
            client.session = null;
        }
    }
}
