// Stand-in for the APM ANR monitor's stack snapshot (no native dump here): it logs the thread's Java stack when the main queue is found stuck behind a sync barrier.
package com.kwai.performance.stability.crash.monitor.anr;

import android.util.Log;

import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig;

public final class PictureController {

    private static final String TAG = "AnrBarrier";

    private PictureController() {
    }

    public static void dump(Thread thread, AnrMonitorConfig config) {
        if (thread == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("main queue not idle; stack of ").append(thread.getName());
        for (StackTraceElement element : thread.getStackTrace()) {
            sb.append("\n\tat ").append(element);
        }
        Log.w(TAG, sb.toString());
    }
}
