/*
 * Supplies a future for a signal: depending on a config flag and the request identifier, it either
 * submits a default supplier to the component registry or schedules an indexed task built around
 * this provider. The constructor only stores its collaborators, which that task can reach through
 * the public fields.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class DelayedSignalProvider implements BufferProvider {
    public final Context context;
    public final TimeSource clock;
    public final ComponentRegistry taskExecutor;
    public final String serviceName;
    public final RequestInfo requestInfo;
    public final ScheduledExecutorService scheduledExecutor;

    public DelayedSignalProvider(ComponentRegistry componentRegistry,
                                 ScheduledExecutorService scheduledExecutorService,
                                 String serviceName,
                                 Context context,
                                 RequestInfo requestInfo,
                                 TimeSource clock) {
        this.taskExecutor = componentRegistry;
        this.scheduledExecutor = scheduledExecutorService;
        this.serviceName = serviceName;
        this.context = context;
        this.requestInfo = requestInfo;
        this.clock = clock;
    }

    @Override
    public final ResourceHandle buildFuture() {
        ConfigFlag flag = ConfigFlags.delayedSignalEnabled;
        // The flag value is unboxed, so a null value would throw NullPointerException here; an
        // empty identifier also selects the default path.
        if (!((Boolean) ConfigHolder.instance.flagStore.get(flag)) || "".equals(this.requestInfo.identifier)) {
            return this.taskExecutor.submit(DefaultSignalSupplier.INSTANCE);
        }
        return FutureUtil.schedule(new IndexedTask(this, 6), this.taskExecutor);
    }

    @Override
    public final int getSignalVersion() {
        return 33;
    }
}
