/*
 * Runnable that applies one event to the service's engine, together with the request passed
 * alongside it. It prepares the engine first, then either removes or stores an entry depending on
 * the event.
 */
package com.shamanland.gamegoat;

import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

public final class UploadRunnable implements Runnable {

    public final ServiceStub service;

    public final zzlc event;

    public final zzq request;

    public UploadRunnable(ServiceStub serviceStub, zzlc event, zzq request) {
        this.service = serviceStub;
        this.event = event;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // prepare() runs before either branch, so removal and storage both happen only after it.
        this.service.engine.prepare();
        // An event without a value removes the entry; otherwise it is stored.
        if (this.event.n() == null) {
            this.service.engine.removeEntry(this.event, this.request);
        } else {
            this.service.engine.storeEntry(this.event, this.request);
        }
    }
}
