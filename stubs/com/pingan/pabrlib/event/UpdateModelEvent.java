// Liveness SDK event (outside code): the detection models were updated.
package com.pingan.pabrlib.event;

/** the detection models were updated. */
public class UpdateModelEvent {

    public UpdateModelEvent() {
    }
}
