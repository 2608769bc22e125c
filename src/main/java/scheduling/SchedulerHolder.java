package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The Rx schedulers of the profile module: background network work and the main thread. */
public final class SchedulerHolder {

    private SchedulerHolder() {
    }

    /** Network and storage work. */
    public static final Scheduler backgroundScheduler = Schedulers.io();

    public static final Scheduler mainScheduler = AndroidSchedulers.mainThread();
}
