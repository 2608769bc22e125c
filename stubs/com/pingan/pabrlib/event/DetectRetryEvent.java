// Liveness SDK event (outside code): the detection failed and may be tried again.
package com.pingan.pabrlib.event;

/** the detection failed and may be tried again. */
public class DetectRetryEvent {
    public String message;

    public DetectRetryEvent() {
    }

    public DetectRetryEvent(String message) {
        this.message = message;
    }
}
