/*
 * Mutable holder that pairs a request config, session and metadata with a timestamp.
 */
package com.shamanland.gamegoat;

public final class CachedRequest {
    public RequestConfig config;
    public long timestamp;
    public RequestSession session;
    public RequestMetadata metadata;
}
