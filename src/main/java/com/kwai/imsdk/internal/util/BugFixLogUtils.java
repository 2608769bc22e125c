package com.kwai.imsdk.internal.util;

import android.util.Log;

import java.util.List;

/** Extra log lines kept to trace conversation and message list problems. */
public final class BugFixLogUtils {
    private static final String TAG = "IMBugFix";
    private static final int MAX_ITEMS = 20;

    private BugFixLogUtils() {
    }

    /** Logs the list size and its first items. */
    public static void logList(String prefix, List<?> list) {
        if (list == null) {
            Log.i(TAG, prefix + " null");
            return;
        }
        StringBuilder sb = new StringBuilder(prefix).append(" size=").append(list.size());
        int n = Math.min(MAX_ITEMS, list.size());
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? " [" : ", ").append(list.get(i));
        }
        if (n > 0) {
            sb.append(n < list.size() ? ", ...]" : "]");
        }
        Log.i(TAG, sb.toString());
    }

    public static void log(String prefix, Object value) {
        Log.i(TAG, prefix + value);
    }
}
