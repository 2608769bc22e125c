// Retrofit RxJava 2 call adapter (outside code, compiled short name): builds the factory that returns calls as Observables.
package wk1;

import io.reactivex.Scheduler;
import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class h_2 {
    private h_2() {
    }

    /** Calls run synchronously on the subscribing thread. */
    public static CallAdapter.Factory a() {
        return RxJava2CallAdapterFactory.create();
    }

    /** Calls are subscribed on the given scheduler. */
    public static CallAdapter.Factory b(Scheduler scheduler) {
        return RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }
}
