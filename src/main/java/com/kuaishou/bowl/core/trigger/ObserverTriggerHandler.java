package com.kuaishou.bowl.core.trigger;

/**
 * A trigger that observes an engine event: each message of the event reaches {@link #onEvent}
 * through the ObserverListener subscribed for it.
 */
public abstract class ObserverTriggerHandler {

    /** Handles one event message; the data may be null or empty. */
    protected abstract void onEvent(String data);

    /** For the event subscription's listener to call. */
    public static void dispatchEvent(ObserverTriggerHandler handler, String data) {
        handler.onEvent(data);
    }
}
