// Stand-in for the telemetry upload scheduler on the job service: uploads are off here, so a request is only logged.
package jobscheduling;

import android.content.Context;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import persistence.EventStore;
import runtime.TransportContext;

public class JobInfoScheduler implements WorkScheduler {

    private static final String TAG = "JobInfoScheduler";

    private final Context context;
    private final EventStore eventStore;
    private final SchedulerConfig config;

    public JobInfoScheduler(Context context, EventStore eventStore, SchedulerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }

    @Override
    public void schedule(TransportContext transportContext, int attemptNumber) {
        if (!eventStore.hasPendingEventsFor(transportContext)) {
            return;
        }
        // The library bases this on the store's next call time and schedules a job; here it is 0,
        // with no job.
        long delay = config.getScheduleDelay(0L, attemptNumber);
        Log.d(TAG, "Upload of " + transportContext + " (attempt " + attemptNumber + ") would run in "
                + delay + " ms; uploads are not available");
    }
}
