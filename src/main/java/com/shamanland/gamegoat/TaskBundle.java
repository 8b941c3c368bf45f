/*
 * Holds four untyped slots, filled differently by each constructor, and each method reads them
 * under one layout only. The provider layout feeds create, which builds a ContextBundle. The
 * notification layout feeds dispatch. The throwable layout records the message, class name and
 * encoded stack trace, plus a nested bundle for the cause.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.content.Intent;

public final class TaskBundle implements Provider2 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Layout for create: first is the context provider, second settings, third scheduler and
     * fourth source.
     */
    public TaskBundle(Provider2 contextProvider, Provider2 settingsProvider, Provider2 schedulerProvider, Provider2 sourceProvider) {
        this.first = contextProvider;
        this.second = settingsProvider;
        this.third = schedulerProvider;
        this.fourth = sourceProvider;
    }

    public TaskBundle(
            NotificationOwner owner,
            NotificationTask task,
            Intent notification,
            Context context
    ) {
        // Layout for dispatch: fourth is the owner, first the task, second the intent and third
        // the context. This order differs from the parameter order.
        this.fourth = owner;
        this.first = task;
        this.second = notification;
        this.third = context;
    }


    /**
     * Recurses down the cause chain. A RuntimeException wrapping an IOException gives a bundle
     * whose fourth slot holds the IOException's bundle, whose own fourth slot is null.
     */
    public TaskBundle(Throwable throwable, StackTraceEncoder arrayEncoder) {
        this.first = throwable.getLocalizedMessage();
        this.second = throwable.getClass().getName();
        this.third = arrayEncoder.encode(throwable.getStackTrace());

        Throwable cause = throwable.getCause();

        if (null == cause) {
            this.fourth = null;
        } else {
            this.fourth = new TaskBundle(cause, arrayEncoder);
        }
    }
    /**
     * Works only on bundles from the notification constructor; other layouts fail with
     * ClassCastException. Posts a DispatchRunnable with code 6 and the given id to the owner's
     * handler.
     */
    public final void dispatch(int id) {
        NotificationOwner owner = (NotificationOwner) this.fourth;
        NotificationTask task = (NotificationTask) this.first;
        owner.handler.post(new DispatchRunnable(owner, task, 6, id));
    }
    @Override
    public final Object create() {
        Provider2 contextProvider = (Provider2)this.first;
        Provider2 settingsProvider = (Provider2)this.second;
        Provider2 schedulerProvider = (Provider2)this.third;
        Provider2 sourceProvider = (Provider2)this.fourth;

        // The context provider must be a ContextHolder, because the context is read from it
        // directly rather than through create.
        Context context = ((ContextHolder)contextProvider).getContext();

        return new ContextBundle(
                context,
                (BundleSettings) settingsProvider.create(),
                (BundleScheduler) schedulerProvider.create(),
                (BundleSource) sourceProvider.create()
        );
    }
}
