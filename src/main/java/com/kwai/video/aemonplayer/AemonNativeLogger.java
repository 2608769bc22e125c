package com.kwai.video.aemonplayer;

import android.util.Log;

/** The audio player's log, written to the Android log under the caller's tag. */
public final class AemonNativeLogger {
    private AemonNativeLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
