/*
 * Cancellation handler for one semaphore slot: on cancel it marks the slot at index in its segment
 * as cancelled through clearSlot, which also notifies the segment.
 */
package app.semaphore;

import cancellation.CancelHandler;

import lang.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancelSemaphoreAcquisitionHandler
        extends CancelHandler
{
    @NotNull
    public final SemaphoreSegment segment;
    public final int index;

    public CancelSemaphoreAcquisitionHandler(@NotNull SemaphoreSegment segment, int index) {
        this.segment = segment;
        this.index = index;
    }

    @Override
    public void onCancel(@Nullable Throwable cause) {
        this.segment.clearSlot(this.index);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Throwable or null, or the cast throws ClassCastException;
        // returning Unit.INSTANCE lets the handler be called as a function.
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "CancelSemaphoreAcquisitionHandler[" + this.segment + ", " + this.index + ']';
    }
}
