// Liveness SDK event (outside code): the user went back to detect again.
package com.pingan.pabrlib.event;

/** the user went back to detect again. */
public class BackReDetectEvent {

    public BackReDetectEvent() {
    }
}
