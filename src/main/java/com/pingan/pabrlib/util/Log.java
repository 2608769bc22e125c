/*
 * Logging facade that writes to android.util.Log and can also mirror each message into CoreProcess
 * through addLog. Verbose, debug and info calls are dropped unless init has turned enable on,
 * while warning and error calls always reach logcat. Every call that logs passes its text to
 * addLog, with the error flag set only for w and e.
 */
package com.pingan.pabrlib.util;

import com.pingan.pabrlib.Global;

/***
 * log工具类
 *
 *
 */
public class Log {

    public static final String TAG = "facesdk";

    public static boolean enable;
    /**
     * Defaults to true, so only init can stop messages reaching CoreProcess; Global.showGlareVideo
     * must also be true for mirroring.
     */
    public static boolean attachWindow = true;

    /**
     * Joins tag and message for the mirrored copy: tag "A" and message "b" become "A:b".
     */
    public static final String STRING_FORMAT = "%s:%s";

    /**
     * @param enable 是否启用
     */
    public static void init(boolean enable, boolean showWindow) {
        // The class name is needed here because the parameter shadows the static field.
        Log.enable = enable;
        attachWindow = showWindow;
    }

    public static void v(String msg) {
        if (!enable) return;
        android.util.Log.v(TAG, msg);
        addLog(msg, false);
    }

    public static void v(String msgTag, String msg) {
        if (!enable) return;
        android.util.Log.v(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), false);
    }

    public static void v(String msgTag, String formatter, Object... args) {
        if (!enable) return;
        String msg;
        // String.format runs only when arguments are given. A message containing % with no
        // arguments is logged verbatim instead of being parsed as a pattern.
        if (args != null && args.length > 0) {
            msg = String.format(formatter, args);
        } else {
            msg = formatter;
        }
        android.util.Log.v(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), false);
    }

    public static void d(String msg) {
        if (!enable) return;
        android.util.Log.d(TAG, msg);
        addLog(msg, false);
    }

    public static void d(String msgTag, String msg) {
        if (!enable) return;
        android.util.Log.d(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), false);
    }

    public static void d(String msgTag, String formatter, Object... args) {
        if (!enable) return;
        String msg;
        if (args != null && args.length > 0) {
            msg = String.format(formatter, args);
        } else {
            msg = formatter;
        }
        android.util.Log.d(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), false);
    }

    public static void i(String msg) {
        if (!enable) return;
        android.util.Log.i(TAG, msg);
        addLog(msg, false);
    }

    public static void i(String msgTag, String msg) {
        if (!enable) return;
        android.util.Log.i(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), false);
    }

    public static void i(String msgTag, String formatter, Object... args) {
        if (!enable) return;
        String msg;
        if (args != null && args.length > 0) {
            msg = String.format(formatter, args);
        } else {
            msg = formatter;
        }
        android.util.Log.i(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), false);
    }

    public static void w(String msg) {
        // No enable check: warnings and errors are always logged.
        android.util.Log.w(TAG, msg);
        addLog(msg, true);
    }

    public static void w(String msgTag, String msg) {
        android.util.Log.w(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), true);
    }

    public static void w(String msgTag, String formatter, Object... args) {
        String msg;
        if (args != null && args.length > 0) {
            msg = String.format(formatter, args);
        } else {
            msg = formatter;
        }
        android.util.Log.w(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), true);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
        addLog(msg, true);
    }

    public static void e(String msgTag, String msg) {
        android.util.Log.e(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), true);
    }

    public static void e(Throwable e) {
        // A null throwable is ignored instead of causing a NullPointerException.
        if (e != null) {
            android.util.Log.e(TAG, e.toString());
            addLog(e.toString(), true);
        }
    }

    public static void e(String msgTag, String formatter, Object... args) {
        String msg;
        if (args != null && args.length > 0) {
            msg = String.format(formatter, args);
        } else {
            msg = formatter;
        }
        android.util.Log.e(msgTag, msg);
        addLog(String.format(STRING_FORMAT, msgTag, msg), true);
    }

    public static void addLog(final String logMsg, boolean error) {
        // Both flags are read on every call, so mirroring follows their current values. error is
        // true for messages from w and e.
        if (Global.showGlareVideo && attachWindow) {
            CoreProcess.getInstance().addLog(logMsg, error);
        }
    }
}
