/*
 * Supplies SchedulerConfig by resolving the wall clock and passing it to SchedulerModule, with a
 * null check on the result.
 */
package transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import javax.inject.Provider;

import internal.Factory;
import internal.Preconditions;

import time.Clock;

public final class SchedulerConfigFactory implements Factory<SchedulerConfig> {
    /**
     * Must supply the wall-time clock that SchedulerModule's parameter is qualified with.
     */
    public final Provider<Clock> wallClockProvider;

    public SchedulerConfigFactory(Provider<Clock> wallClockProvider) {
        this.wallClockProvider = wallClockProvider;
    }

    public static SchedulerConfig provideSchedulerConfig(Clock clock) {
        return Preconditions.checkNotNull(
                SchedulerModule.provideSchedulerConfig(clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchedulerConfigFactory create(Provider<Clock> wallClockProvider) {
        return new SchedulerConfigFactory(wallClockProvider);
    }

    @Override
    public SchedulerConfig get() {
        return provideSchedulerConfig(wallClockProvider.get());
    }
}
