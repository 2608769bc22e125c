// Liveness SDK event (outside code): the back end answered with an error.
package com.pingan.pabrlib.event;

/** the back end answered with an error. */
public class ServiceErrorEvent {
    public String code;
    public String message;

    public ServiceErrorEvent() {
    }

    public ServiceErrorEvent(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
