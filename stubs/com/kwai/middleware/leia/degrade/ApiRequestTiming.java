// Network middleware (outside code): a request tag that records when an API request was made, for timing and degrade decisions.
package com.kwai.middleware.leia.degrade;

import android.os.SystemClock;

public class ApiRequestTiming {
    /** Why the request was made, e.g. "launch" or "refresh". */
    public final String mScene;
    public final long mCreateTime = SystemClock.elapsedRealtime();

    public ApiRequestTiming() {
        this("");
    }

    public ApiRequestTiming(String scene) {
        mScene = scene;
    }
}
