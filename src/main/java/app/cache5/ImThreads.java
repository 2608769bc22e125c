/*
 * Holds three RxJava schedulers in static fields, each wrapping an executor from
 * BackgroundExecutor through Schedulers.from; the static initializer builds all of them once, when
 * the class is first used.
 */
package app.cache5;

import executors.BackgroundExecutor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class ImThreads {

    public static final Scheduler defaultScheduler;
    public static final Scheduler asyncScheduler;
    public static final Scheduler singleThreadScheduler;

    static {
        defaultScheduler = Schedulers.from(BackgroundExecutor.defaultExecutor());
        asyncScheduler = Schedulers.from(BackgroundExecutor.newExecutor("im-async-thread", 5));
        singleThreadScheduler = Schedulers.from(BackgroundExecutor.newExecutor("im-async-single-thread", 1));
    }

}
