// Liveness SDK event (outside code): starts or stops the scan animation of the liveness step.
package com.pingan.pabrlib.event;

/** starts or stops the scan animation of the liveness step. */
public class LiveDetectAnimationEvent {
    public boolean isStart;

    public LiveDetectAnimationEvent() {
    }

    public LiveDetectAnimationEvent(boolean isStart) {
        this.isStart = isStart;
    }
}
