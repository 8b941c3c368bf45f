/*
 * A shared cancel handle whose cancel does nothing, for when there is nothing to stop.
 */
package com.shamanland.gamegoat;

public final class NoOpCancelSignal implements PreloadCoordinator.CancelHandle {

    public static final NoOpCancelSignal INSTANCE = new NoOpCancelSignal();

    @Override
    public final void cancel() {
    }
}
