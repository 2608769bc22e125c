/*
 * Carries the arguments of one schedule call onto the executor's thread, where run hands them to
 * DefaultScheduler.scheduleEvent.
 */
package transport;

import runtime.EventInternal;
import runtime.TransportContext;

import datatransport.TransportScheduleCallback;

public final class SchedulerRunnable implements Runnable {
    public final DefaultScheduler scheduler;
    public final TransportContext event;
    public final TransportScheduleCallback callback;
    public final EventInternal payload;

    public SchedulerRunnable(
            DefaultScheduler scheduler,
            TransportContext event,
            TransportScheduleCallback callback,
            EventInternal payload) {
        this.scheduler = scheduler;
        this.event = event;
        this.callback = callback;
        this.payload = payload;
    }

    /**
     * Returns the plain Runnable type, so the executor sees nothing beyond run.
     */
    public static Runnable create(
            DefaultScheduler scheduler,
            TransportContext event,
            TransportScheduleCallback callback,
            EventInternal payload) {
        return new SchedulerRunnable(scheduler, event, callback, payload);
    }

    @Override
    public void run() {
        DefaultScheduler.scheduleEvent(scheduler, event, callback, payload);
    }
}
