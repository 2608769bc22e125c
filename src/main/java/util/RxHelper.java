package util;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Thread hops for background work whose result is used on the main thread. */
public final class RxHelper {

    private RxHelper() {
    }

    /** Runs [single] on the io scheduler and delivers its result on the main thread. */
    public static <T> Single<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
