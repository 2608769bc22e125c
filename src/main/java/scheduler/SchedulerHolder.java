package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's shared Rx schedulers under the names its callers use: the main thread, I/O work
 * (network and storage) and computation-free background work.
 */
public final class SchedulerHolder {
    private SchedulerHolder() {
    }

    // main thread
    public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    public static final Scheduler MAIN_THREAD = MAIN;
    public static final Scheduler main = MAIN;
    public static final Scheduler mainThread = MAIN;
    public static final Scheduler mainScheduler = MAIN;
    public static final Scheduler callbackScheduler = MAIN;
    public static final Scheduler SCHEDULER = MAIN;

    // I/O: network requests and storage
    public static final Scheduler IO = Schedulers.io();
    public static final Scheduler IO_SCHEDULER = IO;
    public static final Scheduler io = IO;
    public static final Scheduler ioScheduler = IO;
    public static final Scheduler ioThread = IO;
    /** The scheduler network clients run their requests on. */
    public static final Scheduler scheduler = IO;
    public static final Scheduler DEFAULT = IO;

    // background work off the main thread
    public static final Scheduler ASYNC = IO;
    public static final Scheduler WORKER = IO;
    public static final Scheduler worker = IO;
    public static final Scheduler BACKGROUND = IO;
    public static final Scheduler background = IO;
}
