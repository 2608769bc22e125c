// Outside code: the IM library's logger; it writes to the Android log.
package com.kwai.chat.components.mylogger;

import android.util.Log;

public final class MyLog {

    private MyLog() {}

    public static void d(String tag, String message) {
        Log.d(tag, message == null ? "" : message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message == null ? "" : message, throwable);
    }
}
