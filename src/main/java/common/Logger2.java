/*
 * Each method passes the tag and message straight to the matching android.util.Log level.
 */
package common;

import android.util.Log;

/** Logcat output of the web kernel's helper processes. */
public final class Logger2 {

    private Logger2() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
