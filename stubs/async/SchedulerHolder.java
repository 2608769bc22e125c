// Stand-in for the app framework's scheduler holder: the RxJava schedulers background work runs on.
package async;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerHolder {
    /** Background work that may block (I/O). */
    public static final Scheduler BACKGROUND = Schedulers.io();
    /** The default scheduler for background work. */
    public static final Scheduler scheduler = BACKGROUND;
    public static final Scheduler MAIN = AndroidSchedulers.mainThread();

    private SchedulerHolder() {
    }
}
