/*
 * Runs TaskWrappers one at a time. enqueue adds a task to pending and starts it only if no task is
 * current. runNext takes the next pending task and runs it on a one-thread executor.
 */
package com.shamanland.gamegoat;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue {

    public final ArrayDeque<TaskWrapper> pending = new ArrayDeque<>();
    public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    /**
     * Null means idle. No method here calls runNext after a task ends, so the queue advances only
     * when something calls runNext again.
     */
    public TaskWrapper current = null;

    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, // core pool size
            1, // max pool size
            1, TimeUnit.SECONDS,
            queue
    );

    public final void enqueue(TaskWrapper task) {
        // Gives each task a reference to this queue before it can start.
        task.owner = this;
        pending.add(task);

        if (current == null) {
            runNext();
        }
    }

    public final void runNext() {
        // When pending is empty, poll returns null and current becomes null again, so the next
        // enqueue starts at once.
        current = pending.poll();

        if (current != null) {
            current.executeOnExecutor(executor);
        }
    }

}
