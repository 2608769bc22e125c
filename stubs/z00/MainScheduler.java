// Main-thread Rx scheduler of the shared app framework (outside code).
package z00;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The main-thread scheduler. */
public final class MainScheduler {
    public static final Scheduler MAIN = AndroidSchedulers.mainThread();

    private MainScheduler() {}
}
