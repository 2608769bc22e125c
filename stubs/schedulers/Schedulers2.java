// Stand-in for the shared Rx scheduler holder: the main-thread scheduler.
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class Schedulers2 {
    private Schedulers2() {
    }

    public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    public static final Scheduler UI = MAIN;
}
