// Stand-in for the app framework's logger: writes tagged lines to android.util.Log.
package com.velbeno.utility;

import android.util.Log;

public final class KLogger {
    private KLogger() {}

    public static void b(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
    public static void b(String tag, String msg, Throwable t) { Log.v(tag, String.valueOf(msg), t); }
    public static void c(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void c(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    public static void d(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void d(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    public static void f(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void f(String tag, String msg, Throwable t) { Log.i(tag, String.valueOf(msg), t); }
    public static void g(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void g(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg, Throwable t) { Log.i(tag, String.valueOf(msg), t); }
    public static void m(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void m(String tag, String msg, Throwable t) { Log.d(tag, String.valueOf(msg), t); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg, Throwable t) { Log.w(tag, String.valueOf(msg), t); }
    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void debug(String tag, String msg, Throwable t) { Log.d(tag, String.valueOf(msg), t); }
    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void info(String tag, String msg, Throwable t) { Log.i(tag, String.valueOf(msg), t); }
    public static void warn(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void warn(String tag, String msg, Throwable t) { Log.w(tag, String.valueOf(msg), t); }
    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void error(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    public static void exception(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void exception(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
    public static void v(String tag, String msg, Throwable t) { Log.v(tag, String.valueOf(msg), t); }
}
