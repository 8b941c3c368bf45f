package com.shamanland.gamegoat;

import android.content.Context;
import android.content.Intent;

public final class TaskBundle implements Provider2 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskBundle(Provider2 test1, Provider2 test2, Provider2 test3, Provider2 test4) {
        this.first = test1;
        this.second = test2;
        this.third = test3;
        this.fourth = test4;
    }

    public TaskBundle(
            NotificationOwner owner,
            NotificationTask task,
            Intent notification,
            Context context
    ) {
        this.fourth = owner;
        this.first = task;
        this.second = notification;
        this.third = context;
    }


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
    public final void dispatch(int id) {
        NotificationOwner owner = (NotificationOwner) this.fourth;
        NotificationTask task = (NotificationTask) this.first;
        owner.handler.post(new DispatchRunnable(owner, task, 6, id));
    }
    @Override
    public final Object create() {
        Provider2 test1 = (Provider2)this.first;
        Provider2 test2 = (Provider2)this.second;
        Provider2 test3 = (Provider2)this.third;
        Provider2 test4 = (Provider2)this.fourth;

        Context context = ((ContextHolder)test1).getContext();

        return new ContextBundle(
                context,
                (BundleSettings) test2.create(),
                (BundleScheduler) test3.create(),
                (BundleSource) test4.create()
        );
    }
}
