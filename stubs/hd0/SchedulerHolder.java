// Rx scheduler holder of the shared app framework (outside code): main-thread and background schedulers.
package hd0;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Shared schedulers. MAIN_NEXT_RUNNABLE always posts, even when already on the main thread. */
public final class SchedulerHolder {
    public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    public static final Scheduler MAIN_NEXT_RUNNABLE = AndroidSchedulers.from(new Handler(Looper.getMainLooper()).getLooper());
    public static final Scheduler ASYNC = Schedulers.io();
    public static final Scheduler COMPUTATION = Schedulers.computation();

    private SchedulerHolder() {}
}
