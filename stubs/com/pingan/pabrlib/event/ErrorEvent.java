// Liveness SDK event (outside code): detection stopped with an error.
package com.pingan.pabrlib.event;

/** detection stopped with an error. */
public class ErrorEvent {
    public int code;
    public String message;

    public ErrorEvent() {
    }

    public ErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
