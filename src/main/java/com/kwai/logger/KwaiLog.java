/*
 * Builds log records and sends them out. Each of v, i, w, e and f fills a pooled LogInfo through
 * newLogInfo or newFormattedLogInfo, which both end in record. log then prints that record to the
 * Android log by level, passes it to the static logListener and recycles it. Every one of these
 * shortcuts tags its record with DEFAULT_BIZ, so a caller needing another business name builds the
 * record with newLogInfo and calls log itself. The static fields are shared by all callers and are
 * written without any locking.
 */
package com.kwai.logger;

import android.os.Process;
import android.util.Log;

import app.log4.LogInfo;

/**
 * The logging entry point. A record carries the business name, a level (1 fatal, 2 verbose,
 * 4 info, 8 warn, 16 error), the tag and the message; log prints it to the system log and hands it
 * to the listener.
 */
public class KwaiLog {
    public static final int VERBOSE = 2;
    public static final int INFO = 4;
    public static final int WARN = 8;
    public static final int ERROR = 16;
    public static final String DEFAULT_BIZ = "default";
    /** The pooled LogInfo records kept for reuse at most. */
    public static final int POOL_SIZE = 50;

    /** The global config; null until the logger is configured. */
    public static KwaiLogConfig config;
    public static boolean autoZipLastLog = true;
    public static LogListener logListener;

    public interface LogListener {
        void onLog(LogInfo record);
    }

    public static LogListener getLogListener() {
        return logListener;
    }

    public static int getPoolSize() {
        return POOL_SIZE;
    }

    /**
     * A null message becomes an empty string. A non-null error appends a newline and its stack
     * trace, so e("T", null, ex) gives text that starts with a newline followed by the trace.
     */
    public static LogInfo newLogInfo(String bizName, int level, String tag, String message, Throwable error) {
        String text = message == null ? "" : message;
        if (error != null) {
            text = text + "\n" + Log.getStackTraceString(error);
        }
        return record(bizName, level, tag, text, null);
    }

    /**
     * String.format runs only when there are arguments. A mismatch such as "%d" with {"x"} throws
     * a RuntimeException, and the raw "%d" is kept. For "%d items" with {3} the message is "3
     * items" and argsStr is "[3]". With no arguments, argsStr stays null.
     */
    public static LogInfo newFormattedLogInfo(String bizName, int level, String tag, String format, Object... args) {
        String text = format;
        if (format != null && args != null && args.length > 0) {
            try {
                text = String.format(format, args);
            } catch (RuntimeException e) {
                text = format;
            }
        }
        return record(bizName, level, tag, text, args == null || args.length == 0 ? null : java.util.Arrays.toString(args));
    }

    /**
     * Takes a record from the LogInfo pool and overwrites each field listed here, so values from
     * an earlier use of that pooled record are replaced. The thread id is narrowed from long to
     * int.
     */
    private static LogInfo record(String bizName, int level, String tag, String message, String argsStr) {
        LogInfo info = LogInfo.obtain();
        info.bizName = bizName;
        info.level = level;
        info.tag = tag;
        info.message = message;
        info.argsStr = argsStr;
        info.createTime = System.currentTimeMillis();
        info.processId = String.valueOf(Process.myPid());
        info.threadName = Thread.currentThread().getName();
        info.threadId = (int) Thread.currentThread().getId();
        return info;
    }

    /** Prints the record, hands it to the listener, then returns it to the pool. */
    public static void log(LogInfo info) {
        if (info == null) {
            return;
        }
        // A missing tag falls back to the business name. String.valueOf turns a null business name
        // or message into the text "null" instead of failing.
        String tag = info.tag == null ? String.valueOf(info.bizName) : info.tag;
        String message = String.valueOf(info.message);
        // Levels 16 and 1 print as errors. Verbose (2) and any other unlisted level go to debug
        // output.
        switch (info.level) {
            case ERROR:
            case 1:
                Log.e(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }
        // The listener is read into a local once, so the null check and the call see the same
        // object even if another thread changes the static field in between.
        LogListener listener = logListener;
        if (listener != null) {
            listener.onLog(info);
        }
        // Recycling happens only after the listener returns. A listener that keeps the record past
        // onLog may see it reused, so it should copy what it needs.
        info.recycle();
    }

    public static void v(String tag, String message) {
        log(newLogInfo(DEFAULT_BIZ, VERBOSE, tag, message, null));
    }

    public static void v(String tag, String message, Throwable error) {
        log(newLogInfo(DEFAULT_BIZ, VERBOSE, tag, message, error));
    }

    public static void i(String tag, String message) {
        log(newLogInfo(DEFAULT_BIZ, INFO, tag, message, null));
    }

    public static void i(String tag, String message, Throwable error) {
        log(newLogInfo(DEFAULT_BIZ, INFO, tag, message, error));
    }

    public static void w(String tag, String message) {
        log(newLogInfo(DEFAULT_BIZ, WARN, tag, message, null));
    }

    public static void w(String tag, String message, Throwable error) {
        log(newLogInfo(DEFAULT_BIZ, WARN, tag, message, error));
    }

    public static void e(String tag, String message, Throwable error) {
        log(newLogInfo(DEFAULT_BIZ, ERROR, tag, message, error));
    }

    public static void f(String tag, String format, Object... args) {
        log(newFormattedLogInfo(DEFAULT_BIZ, ERROR, tag, format, args));
    }
}
