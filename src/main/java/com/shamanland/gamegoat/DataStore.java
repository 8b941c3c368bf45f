/*
 * Declares a string-keyed store with a readiness check, membership test, lookup, and a store call
 * that reports to a listener.
 */
package com.shamanland.gamegoat;

public interface DataStore {

    boolean isReady();

    boolean contains(String data);

    LookupResult lookup(String data);

    void store(String data, String line, long id, StoreListener listener);
}
