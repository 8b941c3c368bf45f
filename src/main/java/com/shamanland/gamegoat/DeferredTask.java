/*
 * Holds four untyped arguments and a kind so work can run later as a Runnable, and the kind
 * decides how each argument is read.
 */
package com.shamanland.gamegoat;

import android.content.Context;

public final class DeferredTask implements Runnable {

    public final int taskKind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public DeferredTask(Object first, Object second, Object third, Object fourth, int taskKind) {
        this.taskKind = taskKind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    @Override
    public final void run() {
        // Kind 0 expects a Context, RequestConfig, optional TokenHolder and MetadataDecoder2, in
        // that order. Every other kind expects ResponseData, ResponseHandler, ResponseState and
        // ResponseHeaders. A type mismatch only fails with ClassCastException once run() executes.
        switch (taskKind) {
            case 0:
                AdLoader loader = new AdLoader(
                        (Context) firstArg,
                        (RequestConfig) secondArg,
                        thirdArg == null ? null : ((TokenHolder) thirdArg).token,
                        2);
                loader.start((MetadataDecoder2) fourthArg);
                break;
            default:
                ((ResponseHandler) secondArg).handle(((ResponseData) firstArg).value, (ResponseState) thirdArg, (ResponseHeaders) fourthArg);
        }
    }
}
