// Stand-in for the shared Rx scheduler holder: main-thread and I/O schedulers by the names callers use.
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerHolder {
    private SchedulerHolder() {
    }

    public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    public static final Scheduler MAIN_THREAD = MAIN;
    public static final Scheduler MAIN_SCHEDULER = MAIN;
    public static final Scheduler main = MAIN;
    public static final Scheduler mainThread = MAIN;
    public static final Scheduler uiScheduler = MAIN;

    public static final Scheduler IO = Schedulers.io();
    public static final Scheduler IO_THREAD = IO;
    public static final Scheduler io = IO;
    public static final Scheduler ioScheduler = IO;

    public static final Scheduler ASYNC = IO;
    public static final Scheduler BACKGROUND = IO;
    public static final Scheduler background = IO;
    /** Background work posted with scheduleDirect. */
    public static final Scheduler scheduler = IO;
}
