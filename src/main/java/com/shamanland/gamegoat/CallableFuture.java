/*
 * Aggregate future that waits on a list of input futures and then runs one callable task on the
 * given executor. The aggregating base drives the callbacks. handleAllCompleted submits the task,
 * afterDone interrupts it if it is still held, and releaseResources drops references once they are
 * no longer needed.
 */
package com.shamanland.gamegoat;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import javax.annotation.CheckForNull;

public final class CallableFuture extends AggregatingFuture {
    @CheckForNull
    public CallableTask task;

    @Override
    public final void releaseResources(final int n) {
        // The input list is always cleared, but the task is released only when n is 1.
        this.futures = null;
        if (n == 1) {
            this.task = null;
        }
    }

    public CallableFuture(final FutureList futures, final boolean allMustSucceed, final Executor executor, final Callable callable) {
        super(futures, allMustSucceed, false);
        this.task = new CallableTask(this, callable, executor);
        this.init();
    }

    @Override
    public final void afterDone() {
        final InterruptibleTask task = this.task;
        if (task != null) {
            task.interruptTask();
        }
    }

    /**
     * Individual input values are ignored; only the completion of all inputs triggers work.
     */
    @Override
    public final void collectValue(final int n, @CheckForNull final Object o) {
    }

    @Override
    public final void handleAllCompleted() {
        final CallableTask task = this.task;
        if (task != null) {
            try {
                // A rejected submission is recorded as the task future's failure instead of being
                // thrown to the caller.
                task.executor.execute(task);
            }
            catch (final RejectedExecutionException ex) {
                task.future.setException(ex);
            }
        }
    }
}
