// Stand-in for the media download engine's log: formatted messages go to the log interface the app installs, or to logcat.
package com.kwai.video.hodor.util;

import android.util.Log;

import java.util.Locale;

public final class HodorLog {
    private static final String TAG = "Hodor";

    /** Receiver of the engine's log lines. */
    public interface LogInterface {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);
    }

    private static volatile LogInterface logInterface;

    private HodorLog() {
    }

    public static void v(String format, Object... args) {
        String msg = format(format, args);
        LogInterface log = logInterface;
        if (log != null) {
            log.v(TAG, msg);
        } else {
            Log.v(TAG, msg);
        }
    }

    public static void d(String format, Object... args) {
        String msg = format(format, args);
        LogInterface log = logInterface;
        if (log != null) {
            log.d(TAG, msg);
        } else {
            Log.d(TAG, msg);
        }
    }

    public static void i(String format, Object... args) {
        String msg = format(format, args);
        LogInterface log = logInterface;
        if (log != null) {
            log.i(TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }

    public static void w(String format, Object... args) {
        String msg = format(format, args);
        LogInterface log = logInterface;
        if (log != null) {
            log.w(TAG, msg);
        } else {
            Log.w(TAG, msg);
        }
    }

    public static void e(String format, Object... args) {
        String msg = format(format, args);
        LogInterface log = logInterface;
        if (log != null) {
            log.e(TAG, msg);
        } else {
            Log.e(TAG, msg);
        }
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
