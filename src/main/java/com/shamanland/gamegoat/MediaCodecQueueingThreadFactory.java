/*
 * Supplies a new, unstarted HandlerThread on each get call, named by StringHelpers.concat from
 * queueId and a fixed prefix.
 */
package com.shamanland.gamegoat;

import android.os.HandlerThread;

public final class MediaCodecQueueingThreadFactory implements InstanceSupplier {
    public final int queueId;

    @Override
    public final Object get() {
        return new HandlerThread(StringHelpers.concat(queueId, "ExoPlayer:MediaCodecQueueingThread:"));
    }

    public MediaCodecQueueingThreadFactory(int queueId) {
        this.queueId = queueId;
    }
}
