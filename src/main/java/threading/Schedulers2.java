package threading;

import io.reactivex.Scheduler;

/** Schedulers of the home screens. */
public final class Schedulers2 {

    /** The app's shared background scheduler. */
    public static final Scheduler BACKGROUND = scheduler.holder.Schedulers2.getScheduler();

    private Schedulers2() {
    }
}
