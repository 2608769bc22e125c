// Stand-in for the APM ANR monitor's dump helper (the monitor's native dumping is not present here): it names the main thread and its message queue, and logs the errors the samplers report.
package com.kwai.performance.stability.crash.monitor.anr;

import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

public final class AnrDumpHelper {

    private static final String TAG = "AnrDumpHelper";
    private static final AnrDumpHelper INSTANCE = new AnrDumpHelper();

    private AnrDumpHelper() {
    }

    public static AnrDumpHelper getInstance() {
        return INSTANCE;
    }

    public Thread getMainThread() {
        return Looper.getMainLooper().getThread();
    }

    public MessageQueue getMessageQueue() {
        return Looper.getMainLooper().getQueue();
    }

    /** Logs an error that a sampler ran into, under its key. */
    public static void reportException(String key, Throwable throwable) {
        Log.w(TAG, key, throwable);
    }
}
