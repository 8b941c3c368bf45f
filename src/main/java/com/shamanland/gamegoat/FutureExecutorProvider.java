/*
 * Wraps an existing future and, on every getFuture call, returns it chained through Converter on
 * the given executor.
 */
package com.shamanland.gamegoat;

import java.util.concurrent.Executor;

public final class FutureExecutorProvider implements BufferProvider {

    public final ResourceHandle future;

    public final Executor executor;

    public FutureExecutorProvider(final ResourceHandle future, final Executor executor) {
        this.future = future;
        this.executor = executor;
    }

    @Override
    public int getVersion() {
        // Fixed version number for this provider; AppSetIdProvider reports 11.
        return 6;
    }

    @Override
    public ResourceHandle getFuture() {
        // Each call builds a new chain, while the wrapped source future is shared between calls.
        return Futures.chain(future, Converter.INSTANCE, executor);
    }
}
