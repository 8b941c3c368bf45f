/*
 * A deferred action that, when invoked, compares its deadline with the scheduler's current time.
 * Every call first marks the scheduler as fired and decrements the shared counter. If the deadline
 * has passed, it runs the action. If the remaining time is still inside the window, it schedules
 * the action again for that remainder.
 */
package com.shamanland.gamegoat;

public final class DelayedTask extends LambdaBase implements Thunk {

    public final TaskScheduler scheduler;

    public final LongCounter counter;

    public final long window;

    /**
     * Runs the action once the deadline has passed, or reschedules it while the remaining time is within the window.
     */
    @Override
    public final Object invoke() {
        long period = this.deadline - scheduler.currentTime();

        scheduler.markFired();

        counter.value--;

        // For example, deadline 1000, current time 900 and window 200 give a period of 100: the
        // timer is cancelled and the action is rescheduled 100 ahead. A period at or beyond the
        // window does nothing.
        if (period >= 1L && period < window) {
            scheduler.cancelTimer();
            TaskScheduler.scheduleWithDefaults(scheduler, period, 0L, new ThunkTask(action), 2, null);
        } else if (period <= 0L) {
            action.invoke();
        }

        return UnitValue.INSTANCE;
    }

    public DelayedTask(
            long deadline,
            TaskScheduler scheduler,
            LongCounter counter,
            long window,
            Thunk<UnitValue> action
    ) {
        super(0);
        this.deadline = deadline;
        this.scheduler = scheduler;
        this.counter = counter;
        this.window = window;
        this.action = action;
    }

    public final long deadline;

    public final Thunk<UnitValue> action;
}
