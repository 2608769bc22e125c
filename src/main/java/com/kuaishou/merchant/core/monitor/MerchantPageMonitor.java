package com.kuaishou.merchant.core.monitor;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;

/**
 * Times the first data load of a page: from the first subscription of a wrapped request to its
 * first result or failure (uptime milliseconds; the first request wins).
 */
public class MerchantPageMonitor {

    private final Object page;
    @Nullable
    private WeakReference<Activity> activity;
    private long requestStart = -1L;
    private long requestEnd = -1L;

    public MerchantPageMonitor(@NonNull Object page) {
        this.page = page;
    }

    public void attachActivity(@Nullable Activity activity) {
        this.activity = activity == null ? null : new WeakReference<>(activity);
    }

    @NonNull
    public <T> Observable<T> wrapObservable(@NonNull Observable<T> upstream) {
        return upstream
                .doOnSubscribe(d -> markStart())
                .doOnNext(item -> markEnd())
                .doOnError(e -> markEnd());
    }

    private synchronized void markStart() {
        if (requestStart < 0) {
            requestStart = SystemClock.uptimeMillis();
        }
    }

    private synchronized void markEnd() {
        if (requestEnd < 0 && requestStart >= 0) {
            requestEnd = SystemClock.uptimeMillis();
        }
    }
}
