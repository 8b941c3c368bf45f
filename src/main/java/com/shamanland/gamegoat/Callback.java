/*
 * Declares the callbacks for a result with its output sink and listener, for an error code whose
 * handling may throw HandlerException, and for completion.
 */
package com.shamanland.gamegoat;

public interface Callback {
    void handleResult(ResultSource result, OutputSink outputSink, ResultListener listener);

    void handleError(ErrorSource source, int code) throws HandlerException;

    void onComplete();

}
