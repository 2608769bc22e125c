/*
 * Wraps one persist-and-schedule step as a SynchronizationGuard critical section. It captures the
 * scheduler, the context and the decorated payload so that DefaultScheduler.scheduleEvent can run
 * the step under the guard.
 */
package transport;

import runtime.EventInternal;
import runtime.TransportContext;

import synchronization.SynchronizationGuard;

public final class ScheduleTask implements SynchronizationGuard.CriticalSection {
    public final DefaultScheduler scheduler;
    public final TransportContext event;
    public final EventInternal payload;

    public ScheduleTask(
            DefaultScheduler scheduler, TransportContext event, EventInternal payload) {
        this.scheduler = scheduler;
        this.event = event;
        this.payload = payload;
    }

    public static SynchronizationGuard.CriticalSection create(
            DefaultScheduler scheduler, TransportContext event, EventInternal payload) {
        return new ScheduleTask(scheduler, event, payload);
    }

    @Override
    public Object execute() {
        return DefaultScheduler.persistAndSchedule(scheduler, event, payload);
    }
}
