/*
 * Reports the screen with a false flag and the stored timestamp, then clears the service's pending
 * screen, then submits a follow-up task to the service client.
 */
package com.shamanland.gamegoat;

public final class ReleaseTask implements Runnable {

    public final ScreenService screenService;

    public final ScreenInfo screen;

    public final long timestamp;

    public ReleaseTask(ScreenService screenService, ScreenInfo screen, long timestamp) {
        this.screenService = screenService;
        this.screen = screen;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        screenService.reportScreen(this.screen, false, this.timestamp);
        this.screenService.pendingScreen = null;
        ServiceClient serviceClient = ((ServiceHost) this.screenService.host).getServiceClient();
        // The client's thread and initialization checks run before submit, which receives a
        // ServiceClientTask with a null second argument and code 6.
        serviceClient.verifyThread();
        serviceClient.verifyInitialized();
        serviceClient.submit(new ServiceClientTask(serviceClient, null, 6));
    }
}
