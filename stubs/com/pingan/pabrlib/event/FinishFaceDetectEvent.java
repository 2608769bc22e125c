// Liveness SDK event (outside code): the host asks the detection page to close.
package com.pingan.pabrlib.event;

/** the host asks the detection page to close. */
public class FinishFaceDetectEvent {

    public FinishFaceDetectEvent() {
    }
}
