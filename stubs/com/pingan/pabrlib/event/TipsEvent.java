// Liveness SDK event (outside code): asks the detection page to show a tip line.
package com.pingan.pabrlib.event;

/** asks the detection page to show a tip line. */
public class TipsEvent {
    public String layer1Tips;

    public TipsEvent() {
    }

    public TipsEvent(String layer1Tips) {
        this.layer1Tips = layer1Tips;
    }
}
