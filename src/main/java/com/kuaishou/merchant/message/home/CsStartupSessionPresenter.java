package com.kuaishou.merchant.message.home;

import android.os.SystemClock;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * Marks the start of one visit of the customer-service container: the time it was bound and
 * whether it was opened from a push. Other presenters of the container read neither; the values
 * serve logging and debugging.
 */
public class CsStartupSessionPresenter extends PresenterV2 {
    public static final String TAG = "CsStartupSessionPresenter";

    public long sessionStartMs;
    public boolean fromPush;

    @Override
    public void onBind() {
        super.onBind();
        sessionStartMs = SystemClock.elapsedRealtime();
        Object pushFlag = K("cs_container_from_push");
        fromPush = pushFlag instanceof Boolean && (Boolean) pushFlag;
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        sessionStartMs = 0L;
    }
}
