/*
 * Holds what one ad request needs: the loader, a config source, a signal provider and the ad unit
 * id. When obtained, it submits a runner built from itself to the loader.
 */
package com.shamanland.gamegoat;

public final class AdRequestTask implements BufferProvider {

    public final String adUnitId;

    public final ComponentRegistry loader;

    public final ConfigSource configProvider;

    public final RequestConfigProvider signalProvider;

    public

    AdRequestTask(ComponentRegistry loader, ConfigSource configProvider,
                  RequestConfigProvider signalProvider, String adUnitId) {
        this.loader = loader;
        this.configProvider = configProvider;
        this.signalProvider = signalProvider;
        this.adUnitId = adUnitId;
    }

    @Override
    public final int getKind() {
        return 17;
    }

    @Override
    public final ResourceHandle obtain() {
        // Each call builds a new AdRequestRunner that reads this task's fields, and returns
        // whatever handle the loader's submit gives back.
        return this.loader.submit(new AdRequestRunner(this));
    }
}
