// Stand-in for the telemetry upload scheduler on alarms (old devices): uploads are off here, so a request is only logged.
package jobscheduling;

import android.content.Context;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import persistence.EventStore;
import runtime.TransportContext;
import time.Clock;

public class AlarmManagerScheduler implements WorkScheduler {

    private static final String TAG = "AlarmManagerScheduler";

    private final Context context;
    private final EventStore eventStore;
    private final Clock clock;
    private final SchedulerConfig config;

    public AlarmManagerScheduler(Context context, EventStore eventStore, Clock clock, SchedulerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void schedule(TransportContext transportContext, int attemptNumber) {
        if (!eventStore.hasPendingEventsFor(transportContext)) {
            return;
        }
        // The library derives this from the store's next call time and sets an alarm; this stub
        // uses 0 and sets none.
        long at = clock.getTime() + config.getScheduleDelay(0L, attemptNumber);
        Log.d(TAG, "Upload of " + transportContext + " (attempt " + attemptNumber + ") would run at "
                + at + "; uploads are not available");
    }
}
