/*
 * Produces a future for the app set id, with the route chosen by feature flags that are read on
 * every getFuture call. When the feature is disabled, or switched off, the result is an immediate
 * (null, -1) result. Otherwise the id comes either straight from an AppSetIdClient mapped by
 * IdMapper, or through a fallback route. In that route the task is taken from shared AppSetStorage
 * or from the client, mapped by TimeMapper, optionally bounded by a timeout and guarded by
 * FallbackHandler. The SHARED_APP_SET_TASK flag is read both at construction and per call.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <p>Provides app set id via {@link AppSet#getClient(android.content.Context)}.</p>
 */
public final class AppSetIdProvider implements BufferProvider {

    public final ExecutorSource source;

    public final ScheduledExecutorService executor;

    public final Context context;

    /**
     * Not final: it is assigned only when SHARED_APP_SET_TASK is off at construction time, and
     * stays null otherwise.
     */
    public AppSetIdClient client;

    public final ComponentRegistry registry;

    public AppSetIdProvider(final Context context,
                            final ExecutorSource executorSource,
                            final ScheduledExecutorService executor,
                            final ComponentRegistry registry) {

        if (!(Boolean) FlagAccess.INSTANCE.settings.get(Flags.SHARED_APP_SET_TASK)) {
            client = AppSet.getClient(context);
        }
        this.context = context;
        source = executorSource;
        this.executor = executor;
        this.registry = registry;
    }

    @Override
    public ResourceHandle getFuture() {
        final FlagAccess access = FlagAccess.INSTANCE;

        // Two flags can disable the id: APP_SET_ID_ENABLED must be true and APP_SET_ID_OFF must be
        // false, otherwise a null id with -1 is returned at once.
        if (!(Boolean) access.settings.get(Flags.APP_SET_ID_ENABLED) || (Boolean) access.settings.get(Flags.APP_SET_ID_OFF)) {
            return Futures.immediate(new AppSetIdResult(null, -1));
        }

        ResourceHandle result;

        // Direct path: the client's task is adapted to a future and mapped by IdMapper on the
        // CALLBACK scheduler, with no timeout or fallback.
        if (!(Boolean) access.settings.get(Flags.APP_SET_ID_FALLBACK)) {
            result = Futures.transform(TaskAdapter.adapt(client.getAppSetIdInfo()), IdMapper.INSTANCE, Schedulers.CALLBACK);
        } else {
            Task task;

            if ((Boolean) access.settings.get(Flags.SHARED_APP_SET_TASK)) {
                // prepare runs before pendingTask is read; the read is made under
                // AppSetStorage.LOCK so it sees the value published under that lock.
                AppSetStorage.prepare(context, false);
                synchronized (AppSetStorage.LOCK) {
                    task = AppSetStorage.pendingTask;
                }
            } else {
                task = client.getAppSetIdInfo();
            }

            if (task == null) {
                // With no task available, the same immediate (null, -1) result is returned as in
                // the disabled case.
                result = Futures.immediate(new AppSetIdResult(null, -1));
            } else {
                result = Futures.chain(TaskAdapter.adapt(task), TimeMapper.INSTANCE, Schedulers.CALLBACK);
                if ((Boolean) access.settings.get(Flags.APP_SET_ID_TIMEOUT_ENABLED)) {
                    // The timeout is scheduled on the injected ScheduledExecutorService, with the
                    // duration in milliseconds taken from APP_SET_ID_TIMEOUT_MS.
                    result = Futures.withTimeout(result, (Long) access.settings.get(Flags.APP_SET_ID_TIMEOUT_MS), TimeUnit.MILLISECONDS, executor);
                }

                // catching wraps the timed future, so any Exception it fails with, including one
                // from the timeout stage, goes to FallbackHandler, which runs on the registry.
                result = Futures.catching(result, Exception.class, new FallbackHandler(this), registry);
            }
        }

        return result;
    }

    @Override
    public int getVersion() {
        // Fixed version number for this provider; FutureExecutorProvider reports 6.
        return 11;
    }
}
