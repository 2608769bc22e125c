package com.kuaishou.kds.devtools.framework;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

/**
 * The thread an inspector's callbacks run on; native code posts work to it through post().
 */
@Keep
public class KdsDevtoolsLooper {

    private final Handler mHandler;

    public KdsDevtoolsLooper(Looper looper) {
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public Looper getLooper() {
        return mHandler.getLooper();
    }
}
