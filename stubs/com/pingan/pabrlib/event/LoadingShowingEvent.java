// Liveness SDK event (outside code): shows or hides the loading dialog.
package com.pingan.pabrlib.event;

/** shows or hides the loading dialog. */
public class LoadingShowingEvent {
    public boolean isShow;

    public LoadingShowingEvent() {
    }

    public LoadingShowingEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
