// Liveness SDK event (outside code): the user closed the colour check failure dialog; isRetry asks for another try.
package com.pingan.pabrlib.event;

/** the user closed the colour check failure dialog; isRetry asks for another try. */
public class ColorDetectIgnoreEvent {
    public boolean isRetry;

    public ColorDetectIgnoreEvent() {
    }

    public ColorDetectIgnoreEvent(boolean isRetry) {
        this.isRetry = isRetry;
    }
}
