/*
 * Callback whose behaviour depends on the interface method called and on how it was built. The
 * two-argument constructor ties it to a ProcessQueue and a QueuedTask. onSuccess then puts the
 * task back at the front of the queue, and onFailure only clears pending, each under the queue's
 * lock. createTrackInfos reads payload as track parameters and owner as a language string.
 */
package com.shamanland.gamegoat;

import java.util.List;
import java.util.Objects;

public final class ResultCallback implements EventConsumer, CompletionCallback, TrackInfoFactory {

    // 1: accept() ignores the event; any other kind forwards owner to the receiver
    public final int kind;

    public final Object owner;
    public final Object payload;

    public ResultCallback(ProcessQueue queue, QueuedTask task) {
        kind = 0;
        owner = queue;
        payload = task;
    }

    public ResultCallback(Object payload, Object owner, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 1: {
                EventReceiver receiver = (EventReceiver) obj;
                break;
            }

            default: {
                EventPayload event = (EventPayload) owner;
                ((EventReceiver) obj).receive(event);
            }

        }

    }

    @Override
    public final List createTrackInfos(int index, TrackGroup group, int[] formatSupport) {
        TrackParameters capabilities = (TrackParameters) payload;
        String language = (String) owner;

        ListBuilder list = new ListBuilder();

        int trackCount = 0;
        while (true) {
            Objects.requireNonNull(group);
            if (trackCount >= group.length) {
                return list.build();
            }
            list.add(new TrackInfo(index, group, trackCount, capabilities, formatSupport[trackCount], language));
            trackCount++;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        // pending is cleared and the task re-added under the queue's monitor. processNext runs
        // only while state equals 1; otherwise the task waits at the front.
        synchronized ((ProcessQueue) owner) {
            ProcessQueue queue = (ProcessQueue) owner;
            queue.pending = null;
            queue.tasks.addFirst((QueuedTask) payload);

            if (((ProcessQueue) owner).state == 1) {
                ((ProcessQueue) owner).processNext();
            }
        }

    }

    @Override
    public final void onFailure(Throwable t) {
        synchronized ((ProcessQueue) owner) {
            ((ProcessQueue) owner).pending = null;
        }
    }
}
