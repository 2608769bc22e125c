// Liveness SDK event (outside code): the colour (glare) check failed; isRetry tells whether another try is allowed.
package com.pingan.pabrlib.event;

/** the colour (glare) check failed; isRetry tells whether another try is allowed. */
public class ColorDetectExceptionEvent {
    public String message;
    public boolean isRetry;

    public ColorDetectExceptionEvent() {
    }

    public ColorDetectExceptionEvent(String message, boolean isRetry) {
        this.message = message;
        this.isRetry = isRetry;
    }
}
