// Liveness SDK event (outside code): the ambient light warning must be shown with this message.
package com.pingan.pabrlib.event;

/** the ambient light warning must be shown with this message. */
public class EnvLightConfirmEvent {
    public String message;

    public EnvLightConfirmEvent() {
    }

    public EnvLightConfirmEvent(String message) {
        this.message = message;
    }
}
