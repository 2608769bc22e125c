// Outside code (the telemetry transport library): one event to be sent, with its payload.
package com.google.android.datatransport;

public final class Event<T> {
    private final T payload;

    private Event(T payload) {
        this.payload = payload;
    }

    public static <T> Event<T> ofTelemetry(T payload) {
        return new Event<>(payload);
    }

    public T getPayload() {
        return payload;
    }
}
