// Liveness SDK event (outside code): a tip of the running detection step.
package com.pingan.pabrlib.event;

/** a tip of the running detection step. */
public class DetectTipsEvent {
    public String tips;

    public DetectTipsEvent() {
    }

    public DetectTipsEvent(String tips) {
        this.tips = tips;
    }
}
