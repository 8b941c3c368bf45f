/*
 * Collects string parameters in a concurrent map through chainable put methods. flush hands the
 * builder to the dispatcher's executor inside an IndexedRunnable with index 2.
 */
package com.shamanland.gamegoat;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class QueryBuilder {

    public final ExecutorHolder dispatcher;
    /**
     * ConcurrentHashMap rejects null keys and values, so put with a null value throws
     * NullPointerException, while putIfNotEmpty skips null and empty strings.
     */
    public final ConcurrentHashMap<String, String> params;

    public QueryBuilder(ExecutorHolder dispatcher) {
        this.dispatcher = dispatcher;
        this.params = new ConcurrentHashMap<>();
    }

    public final QueryBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public final QueryBuilder putIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    public final QueryBuilder fromRequest(RequestInfo request) {
        // requestId is always stored. extra is added only when the PLAYER_CANARY flag is on and
        // extra is non-empty.
        params.put("", request.requestId);
        if ((Boolean) FlagStore.instance.reader.get(Flags.PLAYER_CANARY)) {
            putIfNotEmpty("", request.extra);
        }

        return this;
    }

    public final QueryBuilder fromResponse(ResponseInfo response) {
        params.put("", response.responseId);
        return this;
    }

    public final void flush() {
        // params is not cleared, so every entry stays in the map after flush.
        dispatcher.executor.execute(
                new IndexedRunnable(this, 2)
        );
    }
}
