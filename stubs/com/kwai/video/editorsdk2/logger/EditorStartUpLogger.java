// Stand-in for the video editor engine's start-up timing logger: logStart/logEnd bracket a named
// start-up step; each finished step's duration goes to logcat.
package com.kwai.video.editorsdk2.logger;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public final class EditorStartUpLogger {
    private static final String TAG = "EditorStartUp";
    private static final ConcurrentHashMap<String, Long> sStarts = new ConcurrentHashMap<>();

    private EditorStartUpLogger() {
    }

    public static void logStart(String step) {
        sStarts.put(step, SystemClock.elapsedRealtime());
    }

    public static void logEnd(String step) {
        Long start = sStarts.remove(step);
        if (start != null) {
            Log.i(TAG, step + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
