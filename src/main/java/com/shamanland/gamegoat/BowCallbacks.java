package com.shamanland.gamegoat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Close callbacks of own full-screen ads, by the key BowActivity gets in its "3da651d9252a0ac4"
 * extra; BowActivity takes its callback out. Keys are never 0.
 */
public final class BowCallbacks {
    public static final Map<Long, Runnable> pending = new ConcurrentHashMap<>();
}
