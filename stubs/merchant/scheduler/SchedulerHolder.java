// Stand-in for the shared Rx scheduler holder: the main-thread and I/O schedulers.
package merchant.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerHolder {

    public static final Scheduler mainScheduler = AndroidSchedulers.mainThread();
    public static final Scheduler ioScheduler = Schedulers.io();

    private SchedulerHolder() {
    }
}
