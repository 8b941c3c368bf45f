/*
 * A marker interface that adds no members to ResourceHandle.
 */
package com.shamanland.gamegoat;

public interface ValueFuture<V> extends ResourceHandle<V> {
}
