/*
 * Holds a publish request with a timestamp and delay, and when run hands a PublishTask wrapping
 * itself to the publisher host's worker.
 */
package com.shamanland.gamegoat;

public final class DelayedPublish implements Runnable {
    public final PublishRequest request;

    public final long timestamp;

    public final long delay;

    public DelayedPublish(PublishRequest request, long timestamp, long delay) {
        this.request = request;
        this.timestamp = timestamp;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // The request target must be a Publisher whose host is a PublisherHost, or these casts
        // fail.
        Publisher publisher = (Publisher) this.request.target;
        ((PublisherHost) publisher.host).getWorker().execute(new PublishTask(this, 1));
    }
}
