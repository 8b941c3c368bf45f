/*
 * Adapts two optional Runnables to onStart and onEnd callbacks; ActivityRunner registers one of
 * these with its Dispatcher.
 */
package com.shamanland.gamegoat;

public final class RunnableCallbacks extends MetadataDecoder2 {

    public final Runnable startRunnable;

    public final Runnable endRunnable;

    public RunnableCallbacks(final Runnable onStart, final Runnable onEnd) {
        startRunnable = onStart;
        endRunnable = onEnd;
    }

    @Override
    public void onStart() {
        // Either runnable may be null, and a null one is simply skipped.
        if (startRunnable != null) {
            startRunnable.run();
        }
    }

    @Override
    public void onEnd() {
        if (endRunnable != null) {
            endRunnable.run();
        }
    }
}
