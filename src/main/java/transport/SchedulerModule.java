/*
 * Dagger module that provides the default SchedulerConfig. It builds it from the wall-time clock,
 * not the monotonic clock that the alarm-based scheduler uses.
 */
package transport;

import com.google.android.datatransport.runtime.dagger.Module;
import com.google.android.datatransport.runtime.dagger.Provides;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.WallTime;

import time.Clock;

@Module
public abstract class SchedulerModule {
    @Provides
    public static SchedulerConfig provideSchedulerConfig(@WallTime Clock clock) {
        return SchedulerConfig.getDefault(clock);
    }
}
