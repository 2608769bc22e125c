/*
 * Dagger module that binds Scheduler2 to DefaultScheduler and picks the WorkScheduler
 * implementation by platform level.
 */
package transport;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.dagger.Binds;
import com.google.android.datatransport.runtime.dagger.Module;
import com.google.android.datatransport.runtime.dagger.Provides;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Monotonic;

import jobscheduling.AlarmManagerScheduler;
import jobscheduling.JobInfoScheduler;
import jobscheduling.WorkScheduler;

import persistence.EventStore;

import time.Clock;

@Module
public abstract class BackendModule {
    /**
     * Anyone who asks for Scheduler2 receives the DefaultScheduler that Dagger builds.
     */
    @Binds
    public abstract Scheduler2 bindScheduler(DefaultScheduler scheduler);

    @Provides
    public static WorkScheduler provideJobScheduler(
            Context context,
            EventStore eventStore,
            SchedulerConfig config,
            @Monotonic Clock clock) {
        // Android's JobScheduler arrived in API 21. Older devices fall back to the AlarmManager
        // scheduler, which is the only branch that uses the clock.
        if (Build.VERSION.SDK_INT >= 21) {
            return new JobInfoScheduler(context, eventStore, config);
        }
        return new AlarmManagerScheduler(context, eventStore, clock, config);
    }
}
