// Liveness SDK event (outside code): the detection steps are done.
package com.pingan.pabrlib.event;

/** the detection steps are done. */
public class DetectDoneEvent {

    public DetectDoneEvent() {
    }
}
