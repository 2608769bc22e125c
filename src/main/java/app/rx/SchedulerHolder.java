package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx schedulers for the main thread and for background I/O.
 */
public final class SchedulerHolder {
    private SchedulerHolder() {
    }

    public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    public static final Scheduler UI_SCHEDULER = MAIN;
    public static final Scheduler main = MAIN;
    public static final Scheduler background = Schedulers.io();
}
