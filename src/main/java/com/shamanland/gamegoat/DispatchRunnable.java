/*
 * Runs one deferred call chosen by kind, passing the stored argument to the stored target, so that
 * one Runnable type can be posted for five different callbacks. Kind 0 delivers a queued player
 * message and kind 1 reports an audio codec error. Kinds 2, 3 and every other value hand the
 * target and argument to static methods of the ads library.
 */
package com.shamanland.gamegoat;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessageDispatcher dispatcher = (MessageDispatcher) this.target;
                QueuedMessage message = (QueuedMessage) this.argument;
                // A null dispatcher fails here with a NullPointerException, before any delivery is
                // attempted.
                Objects.requireNonNull(dispatcher);
                try {
                    dispatcher.deliver(message);
                    return;
                } catch (PlaybackFailure failure) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                    throw new RuntimeException(failure);
                }
            case 1:
                AudioEventListener.Dispatcher eventDispatcher = (AudioEventListener.Dispatcher) this.target;
                Exception error = (Exception) this.argument;
                // The listener field is read when the task runs, so the listener current at that
                // moment receives the error.
                AudioEventListener audioEventListener = eventDispatcher.listener;
                audioEventListener.onAudioCodecError(error);
                return;
            case 2:
                com.yandex.mobile.ads.banner.d.c((com.yandex.mobile.ads.banner.d) this.target, (ImpressionData) this.argument);
                return;
            case 3:
                com.yandex.mobile.ads.impl.it0.c((com.yandex.mobile.ads.impl.it0) this.target, (AdRequestError) this.argument);
                return;
            // Every kind above 3 lands here.
            default:
                com.yandex.mobile.ads.impl.tb.a.i((com.yandex.mobile.ads.impl.tb.a) this.target, (Exception) this.argument);
                return;
        }
    }
}
