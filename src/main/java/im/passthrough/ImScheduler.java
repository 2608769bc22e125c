/*
 * Exposes one shared RxJava scheduler backed by the app's background executor.
 */
package im.passthrough;

import merchant.scheduler.BackgroundExecutor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class ImScheduler {
    public static final Scheduler scheduler = Schedulers.from(BackgroundExecutor.getExecutor());
}
