// Liveness SDK event (outside code): the glare check switches the screen to this background colour.
package com.pingan.pabrlib.event;

/** the glare check switches the screen to this background colour. */
public class ChangeSelfGlareBackgroundEvent {
    public int color;

    public ChangeSelfGlareBackgroundEvent() {
    }

    public ChangeSelfGlareBackgroundEvent(int color) {
        this.color = color;
    }
}
