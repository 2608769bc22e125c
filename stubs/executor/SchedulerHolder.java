// Rx scheduler holder (outside code): background schedulers by the names callers use.
package executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerHolder {
    private SchedulerHolder() {
    }

    public static final Scheduler asyncScheduler = Schedulers.io();
    public static final Scheduler background = Schedulers.computation();
}
