/*
 * Gives each thread its own event loop. The first call on a thread creates a blocking loop bound
 * to that thread, and later calls reuse it.
 */
package com.shamanland.gamegoat;

public final class ThreadLocalHolder {
    public static final ThreadLocalHolder INSTANCE = null;
    public static final ThreadLocal<EventLoop> LOOPS = new ThreadLocal<>();

    public static final EventLoop currentLoop() {
        ThreadLocal<EventLoop> loops = ThreadLocalHolder.LOOPS;
        EventLoop loop = loops.get();
        if (loop == null) {
            // Creation happens per thread, so no locking is needed. The loop stays stored until
            // the ThreadLocal is cleared.
            loop = new BlockingEventLoop(Thread.currentThread());
            loops.set(loop);
        }
        return loop;
    }
}
