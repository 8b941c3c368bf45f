/*
 * Runnable that carries an underrun report (index, start, end) and, when run, hands it to the
 * listener held by the given dispatcher.
 */
package com.shamanland.gamegoat;

public final class DispatchTask implements Runnable {
    public final PlaybackListener.Dispatcher target;
    public final int index;
    public final long start;
    public final long end;

    public DispatchTask(PlaybackListener.Dispatcher dispatcher, int index, long start, long end) {
        this.target = dispatcher;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built, so whichever listener the
        // dispatcher holds at that moment receives the call.
        PlaybackListener listener = target.listener;
        listener.handleUnderrun(index, start, end);
    }
}
