/*
 * Carries a load failure to a LoadListener as a Runnable. All arguments are captured when it is
 * built, so it can be posted to another thread and run later. At that point it calls onLoadError
 * with the target's window index and period id.
 */
package com.shamanland.gamegoat;

import java.io.IOException;

public final class FailureNotifier implements Runnable
{
    public final IOException exc;

    /**
     * Passed through unchanged as the retry flag for onLoadError.
     */
    public final boolean retry;

    public final LoadListener.Target ri;

    public final LoadListener client;

    public final LoadRequest request;

    public final HeaderMap headers;

    public FailureNotifier(
            LoadListener.Target ri,
            LoadListener client,
            HeaderMap headers,
            LoadRequest request,
            IOException exc,
            boolean retry)
    {
        this.ri = ri;
        this.client = client;
        this.headers = headers;
        this.request = request;
        this.exc = exc;
        this.retry = retry;
    }

    @Override
    public final void run()
    {
        client.onLoadError(ri.windowIndex, ri.periodId, headers, request, exc, retry);
    }
}
