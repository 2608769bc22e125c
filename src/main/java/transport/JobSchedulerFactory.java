/*
 * Supplies the WorkScheduler by resolving the context, event store, config and clock providers and
 * passing them to BackendModule.provideJobScheduler.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import javax.inject.Provider;

import internal.Factory;
import internal.Preconditions;

import jobscheduling.WorkScheduler;

import persistence.EventStore;

import time.Clock;

public final class JobSchedulerFactory implements Factory<WorkScheduler> {
    public final Provider<Context> contextProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<SchedulerConfig> configProvider;
    /**
     * Must supply the monotonic clock that BackendModule's parameter is qualified with.
     */
    public final Provider<Clock> clockProvider;

    public JobSchedulerFactory(
            Provider<Context> contextProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<SchedulerConfig> configProvider,
            Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static JobSchedulerFactory create(
            Provider<Context> contextProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<SchedulerConfig> configProvider,
            Provider<Clock> clockProvider) {
        return new JobSchedulerFactory(
                contextProvider, eventStoreProvider, configProvider, clockProvider);
    }

    /**
     * Passes the module's result through Preconditions.checkNotNull, with a message for a null
     * result, which upholds the contract of a non-nullable provider method.
     */
    public static WorkScheduler createJobScheduler(
            Context context, EventStore eventStore, SchedulerConfig config, Clock clock) {
        return Preconditions.checkNotNull(
                BackendModule.provideJobScheduler(context, eventStore, config, clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WorkScheduler get() {
        return createJobScheduler(
                contextProvider.get(),
                eventStoreProvider.get(),
                configProvider.get(),
                clockProvider.get());
    }
}
