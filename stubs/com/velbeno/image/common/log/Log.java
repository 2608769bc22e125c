// Logger of the image-loading library (outside code): tagged lines to android.util.Log.
package com.velbeno.image.common.log;

/** Image library logging; every level goes to logcat. */
public final class Log {
    private Log() {}

    public static void a(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void a(String tag, String msg, Throwable t) {
        android.util.Log.v(tag, String.valueOf(msg), t);
    }

    public static void c(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg, Throwable t) {
        android.util.Log.d(tag, String.valueOf(msg), t);
    }

    public static void d(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
    }

    public static void info(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg, Throwable t) {
        android.util.Log.i(tag, String.valueOf(msg), t);
    }

    public static void print(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg, Throwable t) {
        android.util.Log.i(tag, String.valueOf(msg), t);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        android.util.Log.w(tag, String.valueOf(msg), t);
    }

    public static void warn(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable t) {
        android.util.Log.w(tag, String.valueOf(msg), t);
    }

    public static void write(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void write(String tag, String msg, Throwable t) {
        android.util.Log.i(tag, String.valueOf(msg), t);
    }

    /** Severity of a library log line. */
    public enum LEVEL {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    /** Receives the library's log lines, set by the app at init. */
    public interface Logger {
        void log(LEVEL level, String tag, String msg, Throwable throwable);
    }
}
