/*
 * Acts as a BufferProvider: getTaskId always returns 39, and allocateBuffer submits an
 * IndexedCallable, built on this provider with index 2, to the TaskExecutor and returns its
 * handle.
 */
package com.shamanland.gamegoat;

import android.content.Context;

public final class CallbackTaskProvider implements BufferProvider {
    public final TaskExecutor taskExecutor;
    public final Context context;

    public CallbackTaskProvider(TaskExecutor taskExecutor, Context context) {
        this.taskExecutor = taskExecutor;
        this.context = context;
    }

    @Override
    public final int getTaskId() {
        return 39;
    }

    @Override
    public final ResourceHandle allocateBuffer() {
        return this.taskExecutor.submit(new IndexedCallable(this, 2));
    }
}
