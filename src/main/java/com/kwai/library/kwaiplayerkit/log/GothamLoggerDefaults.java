/*
 * Each helper takes the logger and checks that logger's own isLogEnabled and isDebugMode. A logger
 * that overrides those two methods therefore gates its output without rewriting the writes. The
 * defaults given here are enabled and not in debug mode.
 */
package com.kwai.library.kwaiplayerkit.log;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gotham.api.GothamLogger;

import org.json.JSONObject;

/**
 * What a {@link GothamLogger} does unless it says otherwise: log lines go to logcat (verbose and
 * debug lines only when the logger is in debug mode), custom events are logged as info, and posted
 * work runs on one background thread.
 */
public final class GothamLoggerDefaults {

    /**
     * One daemon thread named gotham-log runs posted work in the order it was submitted and does
     * not keep the process alive.
     */
    private static final ExecutorService POSTER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "gotham-log");
        thread.setDaemon(true);
        return thread;
    });

    private GothamLoggerDefaults() {
    }

    /**
     * Ignores the logger passed in, so by default every logger is enabled.
     */
    public static boolean isLogEnabled(GothamLogger logger) {
        return true;
    }

    /**
     * Off by default, so v and d stay silent unless the logger overrides isDebugMode.
     */
    public static boolean isDebugMode(GothamLogger logger) {
        return false;
    }

    public static void v(GothamLogger logger, String tag, String msg) {
        if (logger.isLogEnabled() && logger.isDebugMode()) {
            // String.valueOf turns a null message into the text "null" instead of handing null to
            // Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(GothamLogger logger, String tag, String msg) {
        if (logger.isLogEnabled() && logger.isDebugMode()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(GothamLogger logger, String tag, Throwable throwable, JSONObject extra) {
        if (logger.isLogEnabled() && logger.isDebugMode()) {
            // Writes the extra JSON as the message, with the throwable's stack trace appended.
            Log.d(tag, String.valueOf(extra), throwable);
        }
    }

    public static void i(GothamLogger logger, String tag, String msg) {
        if (logger.isLogEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(GothamLogger logger, String tag, String msg) {
        if (logger.isLogEnabled()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(GothamLogger logger, String tag, String msg, Throwable throwable) {
        if (logger.isLogEnabled()) {
            Log.w(tag, String.valueOf(msg), throwable);
        }
    }

    public static void e(GothamLogger logger, String tag, String msg) {
        if (logger.isLogEnabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(GothamLogger logger, String tag, String msg, Throwable throwable) {
        if (logger.isLogEnabled()) {
            Log.e(tag, String.valueOf(msg), throwable);
        }
    }

    public static void logCustomEvent(GothamLogger logger, String key, String value) {
        if (logger.isLogEnabled()) {
            // Every event shares the GothamEvent tag and is written as "key: value".
            Log.i("GothamEvent", key + ": " + value);
        }
    }

    public static void post(GothamLogger logger, Runnable runnable) {
        // The logger is ignored here; the runnable queues behind earlier posts and runs one at a
        // time.
        POSTER.execute(runnable);
    }
}
