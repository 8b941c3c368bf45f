/*
 * Registers an analytics event listener with the measurement service when the task runs.
 */
package com.shamanland.gamegoat;

import android.os.RemoteException;

import java.util.Objects;

/**
 * {@link MeasurementTask} для регистрации listener аналитики
 *
 */
public final class MeasurementListenerRegistrar extends MeasurementTask {

    public final AnalyticsCore appMeasurement;
    public final EventListenerProxy listener;

    public MeasurementListenerRegistrar(AnalyticsCore appMeasurement, EventListenerProxy listener) {
        super(appMeasurement, true);
        this.appMeasurement = appMeasurement;
        this.listener = listener;
    }

    @Override
    public final void register() throws RemoteException {
        MeasurementService service = appMeasurement.service;
        // If the service is not yet bound, a NullPointerException with the message "null
        // reference" is thrown here, before any call is made.
        Objects.requireNonNull(service, "null reference");
        service.registerOnMeasurementEventListener(listener);
    }
}
