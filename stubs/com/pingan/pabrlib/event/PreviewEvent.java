// Liveness SDK event (outside code): camera preview state changed.
package com.pingan.pabrlib.event;

/** camera preview state changed. */
public class PreviewEvent {
    public boolean isStarted;

    public PreviewEvent() {
    }

    public PreviewEvent(boolean isStarted) {
        this.isStarted = isStarted;
    }
}
