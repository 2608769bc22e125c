/*
 * Factory that builds a DefaultScheduler from five providers.
 */
package transport;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import backends.BackendRegistry;

import internal.Factory;

import jobscheduling.WorkScheduler;

import persistence.EventStore;

import synchronization.SynchronizationGuard;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
    /**
     * The providers are stored unresolved; nothing is fetched until get is called.
     */
    public final Provider<Executor> executorProvider;
    public final Provider<BackendRegistry> backendsProvider;
    public final Provider<WorkScheduler> jobSchedulerProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<SynchronizationGuard> taskQueueProvider;

    public DefaultSchedulerFactory(
            Provider<Executor> executorProvider,
            Provider<BackendRegistry> backendsProvider,
            Provider<WorkScheduler> jobSchedulerProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<SynchronizationGuard> taskQueueProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.taskQueueProvider = taskQueueProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static DefaultSchedulerFactory create(
            Provider<Executor> executorProvider,
            Provider<BackendRegistry> backendsProvider,
            Provider<WorkScheduler> jobSchedulerProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<SynchronizationGuard> taskQueueProvider) {
        return new DefaultSchedulerFactory(
                executorProvider,
                backendsProvider,
                jobSchedulerProvider,
                eventStoreProvider,
                taskQueueProvider);
    }

    /**
     * Builds a scheduler from dependencies that are already resolved, with no providers involved.
     */
    public static DefaultScheduler createScheduler(
            Executor executor,
            BackendRegistry backends,
            WorkScheduler jobScheduler,
            EventStore eventStore,
            SynchronizationGuard taskQueue) {
        return new DefaultScheduler(executor, backends, jobScheduler, eventStore, taskQueue);
    }

    @Override
    public DefaultScheduler get() {
        return createScheduler(
                executorProvider.get(),
                backendsProvider.get(),
                jobSchedulerProvider.get(),
                eventStoreProvider.get(),
                taskQueueProvider.get());
    }
}
