package merchant.guide;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx schedulers for the main thread (UI updates) and for I/O.
 */
public final class SchedulerHolder {
    private SchedulerHolder() {
    }

    public static final Scheduler main = AndroidSchedulers.mainThread();
    public static final Scheduler mainThread = main;
    /** Results are handed back to the UI on this one. */
    public static final Scheduler scheduler = main;
    public static final Scheduler io = Schedulers.io();
    public static final Scheduler mainScheduler = main;
    public static final Scheduler ioScheduler = io;
}
