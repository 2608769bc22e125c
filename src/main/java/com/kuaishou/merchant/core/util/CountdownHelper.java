package com.kuaishou.merchant.core.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Countdown tickers for the home page timers. */
public final class CountdownHelper {

    private static final CountdownHelper INSTANCE = new CountdownHelper();

    private CountdownHelper() {
    }

    public static CountdownHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Emits the remaining time on the main thread: first the given remaining time, then every
     * interval the time left, ending with a value of 0 or less.
     */
    public Observable<Long> countDown(long remainTime, long intervalMs) {
        long ticks = Math.max(0, (remainTime + intervalMs - 1) / intervalMs);
        return Observable.intervalRange(0, ticks + 1, 0, intervalMs, TimeUnit.MILLISECONDS)
                .map(tick -> remainTime - tick * intervalMs)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
