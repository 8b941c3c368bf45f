/*
 * Holds one ConcurrentHashMap per instance, created empty, in a public field that callers can
 * share.
 */
package com.shamanland.gamegoat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcurrentCache {
  public final ConcurrentHashMap cache = new ConcurrentHashMap<>();

  public ConcurrentCache() {
    new AtomicInteger(0);
  }
}
