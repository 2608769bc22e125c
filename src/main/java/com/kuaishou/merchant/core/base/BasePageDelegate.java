/*
 * Watches the owner's lifecycle from construction on. It stamps the clock on each resume, logs the
 * time since that stamp on pause, and unregisters on destroy. The log is its only output.
 */
package com.kuaishou.merchant.core.base;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.log3.ShopCodebaseLog;
import app.page5.PageInfo;

/**
 * Page bookkeeping for a page that is not a {@link BaseFragmentActivity}: logs when the page is
 * shown and hidden, with how long it stayed visible.
 */
public class BasePageDelegate implements DefaultLifecycleObserver {

    private static final String TAG = "BasePageDelegate";

    private final PageInfo mPage;
    private long mResumedAt;

    public BasePageDelegate(@NonNull LifecycleOwner owner, @NonNull PageInfo page) {
        mPage = page;
        // Registering here means creating the delegate is all a page has to do.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so
        // durations stay valid.
        mResumedAt = SystemClock.elapsedRealtime();
        ShopCodebaseLog.debug(TAG, "page shown: " + mPage.getPageName());
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // A pause with no resume seen reports 0 ms. For example, a resume at 5000 and a pause at
        // 7500 log 2500 ms.
        long shownFor = mResumedAt == 0L ? 0L : SystemClock.elapsedRealtime() - mResumedAt;
        ShopCodebaseLog.debug(TAG, "page hidden: " + mPage.getPageName() + " after " + shownFor + " ms");
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Unregistering drops the lifecycle's reference to this delegate.
        owner.getLifecycle().removeObserver(this);
    }
}
