/*
 * Declares audio renderer callbacks that all default to doing nothing, so an implementer overrides
 * only the events it needs. EventDispatcher pairs a Handler with a listener.
 * dispatchDecoderCounters hands the counters to a DispatchRunnable posted on that handler, so
 * delivery happens later on the handler's thread, not on the caller's.
 */
package com.shamanland.gamegoat;

import android.os.Handler;

public interface AudioRendererEventListener {
    default void onAudioCodecError(Exception error) {
    }

    default void onAudioDecoderCreated(String decoderName) {
    }

    default void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    default void onAudioDisabled(DecoderCounters counters) {
    }

    default void onAudioEnabled(DecoderCounters counters) {
    }

    default void onAudioInputFormatChanged(androidx.media3.common.h format, DecoderReuseEvaluation evaluation) {
    }

    default void onAudioPositionAdvancing(long positionUs) {
    }

    default void onAudioSinkError(Exception error) {
    }

    @Deprecated
    default void onAudioUnderrun() {
    }

    default void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public final void dispatchDecoderCounters(DecoderCounters counters) {
            // Taking the lock once makes earlier updates to the counters visible.
            synchronized (counters) {
            }
            // With a null handler nothing is posted and the counters are not reported. The
            // listener field is not checked here.
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new DispatchRunnable(this, counters, 0));
            }
        }

        public EventDispatcher(Handler handler, AudioRendererEventListener audioRendererEventListener) {
            this.handler = handler;
            this.listener = audioRendererEventListener;
        }
    }
}
