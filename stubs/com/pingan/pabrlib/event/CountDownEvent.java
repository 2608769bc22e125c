// Liveness SDK event (outside code): shows or hides the countdown with the seconds left.
package com.pingan.pabrlib.event;

/** shows or hides the countdown with the seconds left. */
public class CountDownEvent {
    public boolean isShow;
    public int time;

    public CountDownEvent() {
    }

    public CountDownEvent(boolean isShow, int time) {
        this.isShow = isShow;
        this.time = time;
    }
}
