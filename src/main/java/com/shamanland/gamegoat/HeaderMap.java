/*
 * Holds a map from header names to value lists and hands out increasing ids from a process-wide
 * atomic counter.
 */
package com.shamanland.gamegoat;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class HeaderMap {
    public static final AtomicLong ID_COUNTER = new AtomicLong();
    public final Map<String, List<String>> headers;

    public HeaderMap(long id, SourceSpec spec, long timestamp) {
        this(Collections.emptyMap());
        Uri uri = spec.uri;
    }

    public HeaderMap(Map headers) {
        this.headers = headers;
    }

    public static long nextId() {
        // getAndIncrement returns the value before incrementing, so ids start at 0 and stay
        // distinct across threads.
        return ID_COUNTER.getAndIncrement();
    }
}
