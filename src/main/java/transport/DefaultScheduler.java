/*
 * Schedules transport events in two hops. schedule hands a SchedulerRunnable to the executor and
 * returns at once. On the executor's thread, scheduleEvent looks up the backend by name, lets it
 * decorate the payload, then runs a ScheduleTask inside the SynchronizationGuard. That task
 * persists the event and asks the job scheduler to schedule it. The callback receives null on
 * success, or the exception that stopped the work.
 */
package transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

import runtime.EventInternal;
import runtime.TransportContext;
import runtime.TransportRuntime;

import datatransport.TransportScheduleCallback;

import backends.BackendRegistry;
import backends.TransportBackend;

import jobscheduling.WorkScheduler;

import persistence.EventStore;

import synchronization.SynchronizationGuard;

public class DefaultScheduler implements Scheduler2 {
    /**
     * Named after TransportRuntime, so these warnings appear under that logger's name.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry backends;
    public final WorkScheduler jobScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard taskQueue;

    @Inject
    public DefaultScheduler(
            Executor executor,
            BackendRegistry backends,
            WorkScheduler jobScheduler,
            EventStore eventStore,
            SynchronizationGuard taskQueue) {
        this.executor = executor;
        this.backends = backends;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.taskQueue = taskQueue;
    }

    /**
     * Runs inside the guard's critical section, so the store write and the scheduling request
     * happen as one guarded step; it returns null because a critical section must produce a value.
     */
    public static Object persistAndSchedule(
            DefaultScheduler receiver, TransportContext event, EventInternal payload) {
        receiver.eventStore.persist(event, payload);
        receiver.jobScheduler.schedule(event, 1);
        return null;
    }

    public static void scheduleEvent(
            DefaultScheduler receiver,
            TransportContext event,
            TransportScheduleCallback callback,
            EventInternal payload) {
        try {
            TransportBackend backend = receiver.backends.get(event.getBackendName());

            // An unknown backend name is reported to the callback as an IllegalArgumentException
            // rather than thrown, and nothing is stored.
            if (backend == null) {
                String message =
                        String.format("Transport backend '%s' is not registered", event.getBackendName());
                LOGGER.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }

            EventInternal eventInternal = backend.decorate(payload);

            receiver.taskQueue.runCriticalSection(ScheduleTask.create(receiver, event, eventInternal));

            // Reached only after the critical section returns without throwing.
            callback.onSchedule(null);
        } catch (Exception exception) {
            // An exception from lookup, decoration or persistence is logged and handed to the
            // callback instead of escaping onto the executor thread.
            LOGGER.warning("Error scheduling event " + exception.getMessage());
            callback.onSchedule(exception);
        }
    }

    /**
     * Returns before any work is done; the callback fires later on the executor's thread.
     */
    @Override
    public void schedule(TransportContext event, EventInternal payload, TransportScheduleCallback callback) {
        executor.execute(SchedulerRunnable.create(this, event, callback, payload));
    }
}
