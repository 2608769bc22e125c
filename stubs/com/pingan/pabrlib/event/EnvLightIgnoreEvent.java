// Liveness SDK event (outside code): the user dismissed the ambient light warning.
package com.pingan.pabrlib.event;

/** the user dismissed the ambient light warning. */
public class EnvLightIgnoreEvent {
    public boolean isRetry;

    public EnvLightIgnoreEvent() {
    }

    public EnvLightIgnoreEvent(boolean isRetry) {
        this.isRetry = isRetry;
    }
}
