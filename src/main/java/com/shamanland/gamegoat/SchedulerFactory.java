/*
 * Each get returns a new single-thread scheduled executor whose thread comes from a
 * NamedThreadFactory with a fixed name; INSTANCE holds no state.
 */
package com.shamanland.gamegoat;

import java.util.concurrent.Executors;

public final class SchedulerFactory implements Provider1 {

    public static final SchedulerFactory INSTANCE = new SchedulerFactory();

    @Override
    public final Object get() {
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Firebase Scheduler", 0, null));
    }
}
