// Stand-in for the shared utility library's logger: writes to logcat.
package com.velbeno.utility;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Log {

    private Log() {
    }

    private static void write(int priority, String tag, String msg, Throwable t) {
        String text = msg == null ? "" : msg;
        if (t != null) {
            text = text + "\n" + getStackTraceString(t);
        }
        android.util.Log.println(priority, tag == null ? "Log" : tag, text);
    }

    public static void v(String tag, String msg) {
        write(android.util.Log.VERBOSE, tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable t) {
        write(android.util.Log.VERBOSE, tag, msg, t);
    }

    public static void verbose(String tag, String msg) {
        write(android.util.Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable t) {
        write(android.util.Log.VERBOSE, tag, msg, t);
    }

    public static void d(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        write(android.util.Log.DEBUG, tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        write(android.util.Log.DEBUG, tag, msg, t);
    }

    public static void b(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg, null);
    }

    public static void b(String tag, String msg, Throwable t) {
        write(android.util.Log.DEBUG, tag, msg, t);
    }

    public static void log(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable t) {
        write(android.util.Log.DEBUG, tag, msg, t);
    }

    public static void print(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg, null);
    }

    public static void print(String tag, String msg, Throwable t) {
        write(android.util.Log.DEBUG, tag, msg, t);
    }

    public static void i(String tag, String msg) {
        write(android.util.Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        write(android.util.Log.INFO, tag, msg, t);
    }

    public static void info(String tag, String msg) {
        write(android.util.Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        write(android.util.Log.INFO, tag, msg, t);
    }

    public static void g(String tag, String msg) {
        write(android.util.Log.INFO, tag, msg, null);
    }

    public static void g(String tag, String msg, Throwable t) {
        write(android.util.Log.INFO, tag, msg, t);
    }

    public static void n(String tag, String msg) {
        write(android.util.Log.INFO, tag, msg, null);
    }

    public static void n(String tag, String msg, Throwable t) {
        write(android.util.Log.INFO, tag, msg, t);
    }

    public static void w(String tag, String msg) {
        write(android.util.Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        write(android.util.Log.WARN, tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        write(android.util.Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        write(android.util.Log.WARN, tag, msg, t);
    }

    public static void p(String tag, String msg) {
        write(android.util.Log.WARN, tag, msg, null);
    }

    public static void p(String tag, String msg, Throwable t) {
        write(android.util.Log.WARN, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        write(android.util.Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        write(android.util.Log.ERROR, tag, msg, t);
    }

    public static void error(String tag, String msg) {
        write(android.util.Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(android.util.Log.ERROR, tag, msg, t);
    }

    public static void h(String tag, String msg) {
        write(android.util.Log.ERROR, tag, msg, null);
    }

    public static void h(String tag, String msg, Throwable t) {
        write(android.util.Log.ERROR, tag, msg, t);
    }

    public static void c(String tag, String msg) {
        write(android.util.Log.ERROR, tag, msg, null);
    }

    public static void c(String tag, String msg, Throwable t) {
        write(android.util.Log.ERROR, tag, msg, t);
    }

    public static void logWithThrowable(String tag, String msg) {
        write(android.util.Log.WARN, tag, msg, null);
    }

    public static void logWithThrowable(String tag, String msg, Throwable t) {
        write(android.util.Log.WARN, tag, msg, t);
    }

    /** Logs a throwable with its stack trace. */
    public static void l(Throwable t) {
        write(android.util.Log.ERROR, "Log", "", t);
    }

    public static void printStackTrace(Throwable t) {
        l(t);
    }

    public static void logThrowable(Throwable t) {
        l(t);
    }

    /** The stack trace as text. */
    public static String f(Throwable t) {
        return getStackTraceString(t);
    }

    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
