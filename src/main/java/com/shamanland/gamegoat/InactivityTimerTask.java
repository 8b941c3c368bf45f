/*
 * When the delayed task times out, disconnects the service client if it is still connected.
 */
package com.shamanland.gamegoat;

public final class InactivityTimerTask extends DelayedTask {

    public final ServiceClient serviceClient;

    public InactivityTimerTask(ServiceClient serviceClient, TaskHost host) {
        super(host);
        this.serviceClient = serviceClient;
    }

    @Override
    public final void onTimeout() {
        this.serviceClient.verifyThread();
        // An already disconnected client is left alone, with no log line written.
        if (!this.serviceClient.isConnected()) {
            return;
        }
        ((ServiceHost) this.serviceClient.host).getLog().verbose.log("Inactivity, disconnecting from the service");
        this.serviceClient.disconnect();
    }
}
