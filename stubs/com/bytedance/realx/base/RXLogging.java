// RealX RTC SDK's log (outside code): its lines go to the Android log under the given tag.
package com.bytedance.realx.base;

import android.util.Log;

public final class RXLogging {

    private RXLogging() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
