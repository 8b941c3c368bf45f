package com.shamanland.gamegoat;

import java.util.HashMap;

/**
 * Close callbacks of the own ads being shown, by the long key that BowActivity gets in its
 * "3da651d9252a0ac4" extra. BowActivity takes its callback out when it starts.
 */
public final class BowCallbacks {

    public static final HashMap<Long, Runnable> pending = new HashMap<>();
}
