package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The Rx schedulers the app subscribes and observes on: network and IO work on the IO pool,
 * computations on the computation pool, results on the main thread.
 */
public final class SchedulerHolder {

    /** Scheduler for network requests (handed to RetrofitConfig). */
    public static final Scheduler INSTANCE = Schedulers.io();
    public static final Scheduler scheduler = INSTANCE;
    public static final Scheduler defaultScheduler = INSTANCE;
    public static final Scheduler NETWORKING = INSTANCE;

    public static final Scheduler IO_SCHEDULER = Schedulers.io();
    public static final Scheduler BACKGROUND = IO_SCHEDULER;
    public static final Scheduler async = Schedulers.computation();

    public static final Scheduler main = AndroidSchedulers.mainThread();
    public static final Scheduler mainThread = main;
    public static final Scheduler MAIN = main;
    public static final Scheduler MAIN_SCHEDULER = main;

    private SchedulerHolder() {
    }
}
