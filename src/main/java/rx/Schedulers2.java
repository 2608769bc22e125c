package rx;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Schedulers of the account screens. */
public final class Schedulers2 {

    /** For blocking I/O (network, disk). */
    public static final Scheduler IO = Schedulers.io();

    private Schedulers2() {
    }
}
