/*
 * Builds one log line from msg and the extra parts and writes it to the Android log at the level
 * of the calling method.
 */
package com.kwai.video.clipkit;

import android.util.Log;

/** The clip kit's log: tag, message and optional extra parts (a Throwable adds its stack trace). */
public final class KSClipLog {
    private KSClipLog() {
    }

    public static void v(String tag, Object msg, Object... extra) {
        write(Log.VERBOSE, tag, msg, extra);
    }

    public static void d(String tag, Object msg, Object... extra) {
        write(Log.DEBUG, tag, msg, extra);
    }

    public static void i(String tag, Object msg, Object... extra) {
        write(Log.INFO, tag, msg, extra);
    }

    public static void w(String tag, Object msg, Object... extra) {
        write(Log.WARN, tag, msg, extra);
    }

    public static void e(String tag, Object msg, Object... extra) {
        write(Log.ERROR, tag, msg, extra);
    }

    private static void write(int priority, String tag, Object msg, Object[] extra) {
        // String.valueOf turns a null msg into the text null.
        StringBuilder message = new StringBuilder(String.valueOf(msg));
        Throwable throwable = null;
        if (extra != null) {
            for (Object part : extra) {
                // Only the first Throwable becomes a stack trace; later ones are appended by their
                // string form like any other part. Example: i(tag, "a", 1, ex) logs "a 1", then a
                // newline and the stack of ex.
                if (part instanceof Throwable && throwable == null) {
                    throwable = (Throwable) part;
                } else {
                    message.append(' ').append(part);
                }
            }
        }
        if (throwable != null) {
            message.append('\n').append(Log.getStackTraceString(throwable));
        }
        // A null tag falls back to ClipKit.
        Log.println(priority, tag == null ? "ClipKit" : tag, message.toString());
    }
}
