/*
 * Limits how often a frame listener is told about new frames, posting a FrameTask to the main
 * thread only when the surface texture's timestamp is far enough from the last posted one.
 */
package com.shamanland.gamegoat;

import android.graphics.SurfaceTexture;

import java.util.concurrent.TimeUnit;

public final class FrameThrottle {
    public final long minIntervalNanos;
    public boolean firstFrame;
    public long lastTimestamp;

    public FrameThrottle() {
        // The config flag is in milliseconds and is converted to nanoseconds for comparison with
        // SurfaceTexture timestamps, so 100 ms gives 100000000 ns.
        this.minIntervalNanos = TimeUnit.MILLISECONDS.toNanos(((Long) AdsConfig.instance.flags.get(ConfigFlags.frameInterval)).longValue());
        this.firstFrame = true;
    }

    public final void dispatchFrame(SurfaceTexture surfaceTexture, final FrameListener listener) {
        if (listener == null) {
            return;
        }
        long timestamp = surfaceTexture.getTimestamp();
        // Frames arriving sooner than the minimum interval after the last reported one are skipped.
        if (this.firstFrame || Math.abs(timestamp - this.lastTimestamp) >= this.minIntervalNanos) {
            // Only posted frames move lastTimestamp, so a run of skipped frames does not push the
            // window forward; Math.abs also lets an earlier timestamp through if it is far enough
            // away.
            this.firstFrame = false;
            this.lastTimestamp = timestamp;
            MainThread.handler.post(new FrameTask(listener, 1));
        }
    }
}
