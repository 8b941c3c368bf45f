/*
 * Immutable holder that groups a primary, a secondary and a fallback queue so they travel
 * together; it only stores the three references.
 */
package com.shamanland.gamegoat;

public final class QueueBundle {

    public final PrimaryQueue primaryQueue;
    public final SecondaryQueue secondaryQueue;
    public final FallbackQueue fallbackQueue;

    public QueueBundle(PrimaryQueue primaryQueue, SecondaryQueue secondaryQueue, FallbackQueue fallbackQueue) {
        this.primaryQueue = primaryQueue;
        this.secondaryQueue = secondaryQueue;
        this.fallbackQueue = fallbackQueue;
    }
}
