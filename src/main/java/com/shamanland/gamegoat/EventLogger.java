/*
 * Logs string events in one of two ways. When the request config enables the sink, each event
 * becomes a timestamped LoggedEvent with the response's session id and a code; otherwise it goes
 * to a fallback dispatcher with the error handler. The list methods log each element in order.
 */
package com.shamanland.gamegoat;

import java.util.List;
import java.util.Objects;

public final class EventLogger {

    public final Request config;
    public final Response session;
    public final EventSink eventSink;
    public final EventDispatcher fallbackLogger;
    public final ErrorHandler errorHandler;

    public EventLogger(
            EventSink eventSink,
            EventDispatcher fallbackLogger,
            Request config,
            Response session,
            ErrorHandler errorHandler) {
        this.config = config;
        this.session = session;
        this.eventSink = eventSink;
        this.fallbackLogger = fallbackLogger;
        this.errorHandler = errorHandler;
    }

    /**
     * Every event gets code 2; the raw List is cast to List<String>, so a non-string element
     * throws ClassCastException when reached, after the earlier events were logged.
     */
    public final void logEvents(List events) {
        for (String event : (List<String>) events) {
            logEvent(event, 2);
        }
    }

    public final void logEventsWithCode(List events, int code) {
        for (String event : (List<String>) events) {
            logEvent(event, code);
        }
    }

    public final void logEvent(String event, int code) {
        if (!config.useEventSink) {
            fallbackLogger.dispatch(event, errorHandler);
        } else {
            // Throws NullPointerException when the registry has no clock.
            Objects.requireNonNull(Registry.instance.clock);
            long timestampMillis = System.currentTimeMillis();
            String sessionId = session.sessionId;
            LoggedEvent item = new LoggedEvent(timestampMillis, sessionId, event, code);
            eventSink.submit(item);
        }
    }
}
