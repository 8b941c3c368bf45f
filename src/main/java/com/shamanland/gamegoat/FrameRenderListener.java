/*
 * Bridges MediaCodec frame-rendered callbacks to a frame tracker, forwarding only the presentation
 * time in microseconds.
 */
package com.shamanland.gamegoat;

import android.media.MediaCodec;

import java.util.Objects;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapter owner;
    public final CodecBridge.FrameRenderedListener listener;

    public FrameRenderListener(CodecAdapter owner, CodecBridge.FrameRenderedListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec,
                                      long presentationTimeUs,
                                      long nanoTime) {
        // Fails with NullPointerException when owner is null; codec and nanoTime are dropped, and
        // listener must be a FrameTracker or the cast throws.
        Objects.requireNonNull(owner);
        ((VideoOutputRenderer.FrameTracker) listener).onFrameRendered(presentationTimeUs);
    }
}
