/*
 * Passes connection events from a service client to a result sink. A successful connection
 * delivers the client's service, cast to RemoteService, as the result. A suspension or a
 * DeadObjectException ends the sink with an exception instead.
 */
package com.shamanland.gamegoat;

import android.os.DeadObjectException;

public final class ConnectionCallbacks implements ServiceClient.Callbacks {
    public final ResultSink callback;

    public final ServiceConnector service;

    public ConnectionCallbacks(ServiceConnector connector, ResultSink sink) {
        this.service = connector;
        this.callback = sink;
    }

    @Override // com.shamanland.gamegoat.ServiceClient.Callbacks
    public final void onConnectionSuspended(int cause) {
        // The numeric cause is kept in the exception message so the suspension reason is not lost.
        this.callback.setException(new RuntimeException(StringConcat.of("onConnectionSuspended: ", cause)));
    }

    @Override // com.shamanland.gamegoat.ServiceClient.Callbacks
    public final void onConnected() {
        try {
            this.callback.setResult((RemoteService) this.service.client.getService());
        } catch (DeadObjectException e) {
            this.callback.setException(e);
        }
    }
}
