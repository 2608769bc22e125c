package com.kuaishou.merchant.core.mvp.recycler.monitor;

import android.app.Activity;
import android.os.SystemClock;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;

/**
 * Times the load of one lazily loaded list page: the page records numbered stages (0 created,
 * 1 view created), and its list requests are timed from subscription to their first result.
 * Times are uptime milliseconds, kept per stage; the first record of a stage wins.
 */
public class LazyMVPPageMonitor {

    private static final int STAGE_REQUEST_START = 2;
    private static final int STAGE_REQUEST_END = 3;

    private final Object page;
    private final SparseLongArray stageTimes = new SparseLongArray();
    @Nullable
    private WeakReference<Activity> activity;

    public LazyMVPPageMonitor(Object page) {
        this.page = page;
    }

    public void attach(@Nullable Activity activity) {
        this.activity = activity == null ? null : new WeakReference<>(activity);
    }

    /** Records the time of a stage; index orders stages of one page. */
    public synchronized void recordStage(int stage, int index) {
        if (stageTimes.indexOfKey(stage) < 0) {
            stageTimes.put(stage, SystemClock.uptimeMillis());
        }
    }

    /** Times the request: its start at subscription, its end at the first item or at failure. */
    @NonNull
    public <T> Observable<T> monitorRequest(@NonNull Observable<T> upstream) {
        return upstream
                .doOnSubscribe(d -> recordStage(STAGE_REQUEST_START, STAGE_REQUEST_START))
                .doOnNext(item -> recordStage(STAGE_REQUEST_END, STAGE_REQUEST_END))
                .doOnError(e -> recordStage(STAGE_REQUEST_END, STAGE_REQUEST_END));
    }

    @NonNull
    public <T> Observable<T> wrapObservable(@NonNull Observable<T> upstream) {
        return monitorRequest(upstream);
    }
}
