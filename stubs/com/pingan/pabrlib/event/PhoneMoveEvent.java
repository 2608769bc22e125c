// Liveness SDK event (outside code): the phone moved too much during detection.
package com.pingan.pabrlib.event;

/** the phone moved too much during detection. */
public class PhoneMoveEvent {
    public String message;

    public PhoneMoveEvent() {
    }

    public PhoneMoveEvent(String message) {
        this.message = message;
    }
}
