// Outside code: the JavaScript engine binding's trace log; it writes to the Android log.
package com.gardatro.v8;

import android.util.Log;

public final class V8Trace {

    private V8Trace() {}

    public static void logI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }
}
