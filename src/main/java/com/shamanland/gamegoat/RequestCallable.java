/*
 * Builds a component for one request from the handler's graph and returns the ad from that
 * component's resultProvider. The spec and the request form the request module. The spec's config
 * and a load listener tied to this handler, spec and request form the loader module.
 */
package com.shamanland.gamegoat;

import java.util.concurrent.Callable;

public final class RequestCallable implements Callable {
    public final ResultRequestHandler handler;
    public final AdRequestSpec spec;
    public final Request request;

    public RequestCallable(ResultRequestHandler handler, AdRequestSpec spec, Request request) {
        this.handler = handler;
        this.spec = spec;
        this.request = request;
    }

    @Override
    public final Object call() {
        ResultAd resultAd = (ResultAd) handler.graph.createComponent(new RequestModule(spec, request, null),
                new LoaderModule(((ConfigHolder) spec.details.config).value(), new ResultLoadListener(handler, spec, request), 0)).resultProvider.get();
        // A null ad is rejected here rather than returned to the caller.
        Checks.ensureNotNull(resultAd);
        return resultAd;
    }
}
