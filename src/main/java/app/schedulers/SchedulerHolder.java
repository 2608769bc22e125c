package app.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The schedulers the app's requests run and deliver on. */
public final class SchedulerHolder {
    public static final Scheduler background = Schedulers.io();
    public static final Scheduler main = AndroidSchedulers.mainThread();

    private SchedulerHolder() {
    }
}
