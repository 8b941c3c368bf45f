/*
 * Runnable that dispatches on taskType. Code 0 sends a one-way Binder request for a BinderSession
 * and, if it goes out, schedules a 3000 ms timeout. Any other code passes target, arguments and
 * resultHolder to the static f.a.c routine. The three untyped fields are reinterpreted per branch,
 * so callers must supply objects that match the chosen code.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DrmSessionTask implements Runnable {

    public final int taskType;

    public final Object target;
    public final Object arguments;
    public final Object resultHolder;

    public DrmSessionTask(final Object target,
                          final Object arguments,
                          final Object resultHolder,
                          final int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.arguments = arguments;
        this.resultHolder = resultHolder;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                final BinderSession instance = (BinderSession) target;
                // Only slot 1 of the argument array, the remote IBinder, is read.
                final Object[] args = (Object[]) arguments;
                final AtomicReference ref = (AtomicReference) resultHolder;
                final IBinder binder = (IBinder) args[1];
                Parcel parcel = null;
                // Stays true unless transact reports success, so finally unbinds and delivers the
                // result reference even when the request never went out.
                boolean failed = true;
                try {
                    final AtomicBoolean done = new AtomicBoolean();
                    final long requestId = (Long) BinderSession.createRequestId(instance.context);
                    final AtomicReference callback =
                            new AtomicReference<>(new ResponseBinder(instance, done, ref, requestId));
                    parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(BinderSession.DESCRIPTOR);
                    parcel.writeLong(requestId);
                    parcel.writeString(instance.context.getPackageName());
                    parcel.writeStrongBinder((IBinder) callback.get());
                    // one-way call, no reply parcel
                    if (binder.transact(1, parcel, null, 1)) {
                        failed = false;
                        // The timeout is armed only after transact returns true; a false return
                        // leaves failed set for the cleanup in finally.
                        instance.executor.schedule(new TimeoutTask(instance, done, callback, ref),
                                3000L, TimeUnit.MILLISECONDS);
                    }
                } catch (RemoteException ex) {
                    // failed is still true here, so finally unbinds a second time and delivers the
                    // result.
                    instance.unbind();
                } catch (Throwable ex) {
                    // Any other throwable is reported with code 130 and not rethrown; finally
                    // still cleans up if failed was never cleared.
                    instance.reportError(130);
                } finally {
                    // Runs on every path, including when the parcel is still null because the
                    // failure came before Parcel.obtain().
                    BinderSession.recycle(parcel);
                    if (failed) {
                        instance.unbind();
                        instance.deliverResult(ref);
                    }
                }
                return;
            }
            default:
                com.yandex.mobile.ads.exo.drm.f.a.c((com.yandex.mobile.ads.exo.drm.f.a) target,
                        (com.yandex.mobile.ads.exo.drm.f) arguments, (Exception) resultHolder);
        }
    }
}
