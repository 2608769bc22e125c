// Outside code (the video editor SDK's logger): writes its lines to the Android log.
package com.kwai.video.editorsdk2.logger;

import android.util.Log;

public final class EditorSdkLogger {
    /** The app's sink for the SDK's lines; null writes them to the Android log. */
    private static volatile EditorSdkDebugLogger sDebugLogger;

    private EditorSdkLogger() {
    }

    /** Sends the SDK's log lines to the logger instead of the Android log; null restores that. */
    public static void setDebugLogger(EditorSdkDebugLogger logger) {
        sDebugLogger = logger;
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

    /** A message under the engine's own tag. */
    public static void i(String msg) {
        write(Log.INFO, "EditorSdk", msg, null);
    }

    /** An error under the engine's own tag. */
    public static void e(String msg) {
        write(Log.ERROR, "EditorSdk", msg, null);
    }

    public static void w(String tag, Object msg, Object... extra) {
        write(Log.WARN, tag, msg, extra);
    }

    public static void e(String tag, Object msg, Object... extra) {
        write(Log.ERROR, tag, msg, extra);
    }

    private static void write(int priority, String tag, Object msg, Object[] extra) {
        StringBuilder message = new StringBuilder(String.valueOf(msg));
        Throwable throwable = null;
        if (extra != null) {
            for (Object part : extra) {
                if (part instanceof Throwable && throwable == null) {
                    throwable = (Throwable) part;
                } else {
                    message.append(' ').append(part);
                }
            }
        }
        EditorSdkDebugLogger logger = sDebugLogger;
        if (logger != null) {
            String line = message.toString();
            switch (priority) {
                case Log.VERBOSE:
                    logger.v(tag, line, throwable);
                    break;
                case Log.DEBUG:
                    logger.d(tag, line, throwable);
                    break;
                case Log.INFO:
                    logger.i(tag, line, throwable);
                    break;
                case Log.WARN:
                    logger.w(tag, line, throwable);
                    break;
                default:
                    logger.e(tag, line, throwable);
                    break;
            }
            return;
        }
        if (throwable != null) {
            message.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag == null ? "EditorSdk" : tag, message.toString());
    }
}
