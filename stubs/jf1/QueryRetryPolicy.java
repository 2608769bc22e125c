// Stand-in for the payment SDK's retry rule of order queries: retries up to maxRetries times after a delay.
package jf1;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class QueryRetryPolicy implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int mMaxRetries;
    private final long mDelayMs;
    /** Retries made so far. */
    public volatile int retryCount;

    public QueryRetryPolicy(int maxRetries, long delayMs) {
        mMaxRetries = maxRetries;
        mDelayMs = delayMs;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> {
            if (retryCount >= mMaxRetries) {
                return Observable.error(error);
            }
            retryCount++;
            return Observable.timer(mDelayMs, TimeUnit.MILLISECONDS);
        });
    }
}
