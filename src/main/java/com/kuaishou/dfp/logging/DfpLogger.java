/*
 * Writes the fingerprint module's warnings and info lines to the Android log under one tag.
 */
package com.kuaishou.dfp.logging;

import android.util.Log;

/** Logger of the device fingerprint module. */
public final class DfpLogger {

    private static final String TAG = "Dfp";

    private DfpLogger() {
    }

    public static void log(Throwable t) {
        // A null throwable logs the text "null"; a null message in log(String) logs an empty line.
        Log.w(TAG, t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    public static void log(String msg) {
        Log.i(TAG, msg == null ? "" : msg);
    }
}
