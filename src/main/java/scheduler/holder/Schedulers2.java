/*
 * Hands out one shared BackgroundScheduler, created when SchedulerHolder is first initialised,
 * which getScheduler triggers.
 */
package scheduler.holder;

import io.reactivex.Scheduler;

public final class Schedulers2 {

    public static final class SchedulerHolder {
        public static final Scheduler scheduler = new BackgroundScheduler();
    }

    public static Scheduler getScheduler() {
        return SchedulerHolder.scheduler;
    }

}
