/*
 * Runnable that dispatches on taskType to one small action on target, which must have the type
 * that case casts to, or run throws ClassCastException. Cases 0, 1, 3, 4 and 5 each make one call,
 * and any other taskType runs the default case. Case 2 binds to a service through a dynamic-proxy
 * connection and reports failures to the binder's listener as status codes.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Proxy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {

    public final int taskType;
    public final Object target;

    public TaskRunner(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                Toolbar toolbar = (Toolbar) target;
                toolbar.c();
                break;
            }

            case 1: {
                AnimatedView m = (AnimatedView) target;
                m.animator.start();
                break;
            }

            // Errors while binding do not propagate. A SecurityException reports status 8192000
            // and any other Throwable reports 8519680, both through c.listener.
            case 2: {
                ServiceBinder c = (ServiceBinder) target;
                Objects.requireNonNull(c);
                StatusListener listener;
                int status;
                try {
                    AtomicBoolean scheduled = new AtomicBoolean();
                    Object checker = new Object();

                    AtomicReference connectionRef = new AtomicReference();
                    // The connection is a dynamic proxy, so ConnectionProxyHandler receives every
                    // ServiceConnection callback. The handler shares connectionRef, which holds the
                    // proxy itself.
                    connectionRef.set((ServiceConnection) Proxy.newProxyInstance(ServiceBinder.class.getClassLoader(), new Class[]{ServiceConnection.class}, new ConnectionProxyHandler(c, checker, scheduled, connectionRef)));

                    // A successful bind schedules a 3000 ms timeout task sharing scheduled and
                    // connectionRef; a refused bind goes to onBindFailed.
                    if (c.context.bindService(new Intent(ServiceBinder.ACTION).setPackage(ServiceBinder.PACKAGE_PREFIX + "." + ServiceBinder.PACKAGE_MIDDLE + "." + ServiceBinder.PACKAGE_SUFFIX), (ServiceConnection) connectionRef.get(), Context.BIND_AUTO_CREATE)) {
                        c.scheduler.schedule(new TimeoutTask(c, scheduled, connectionRef, 1), 3000L, TimeUnit.MILLISECONDS);
                    } else {
                        c.onBindFailed();
                    }
                    // The normal path returns here, so the listener call below is reached only
                    // from the catch blocks.
                    return;
                } catch (SecurityException ex) {
                    listener = c.listener;
                    status = 8192000;
                } catch (Throwable th) {
                    listener = c.listener;
                    status = 8519680;
                }
                listener.onStatus(status);
                break;
            }

            case 3: {
                PendingUpdate o = (PendingUpdate) target;
                o.target.callback.invoke();
                // scheduled is cleared only after the callback returns; if invoke throws, it stays
                // true.
                o.scheduled = false;
                break;
            }

            case 4: {
                com.yandex.mobile.ads.impl.gt0.c((com.yandex.mobile.ads.impl.gt0) target);
                break;
            }

            case 5: {
                com.yandex.mobile.ads.impl.jt0.h((com.yandex.mobile.ads.impl.jt0) target);
                break;
            }

            // Any taskType outside 0 to 5 lands here and casts target to z2.
            default: {
                com.yandex.mobile.ads.impl.z2 z = (com.yandex.mobile.ads.impl.z2) target;
                z.a();
            }

        }

    }

}
