// Stand-in for the graphics engine's event reporter: events are written to logcat, nothing is uploaded.
package com.kwai.kgfx;

import android.util.Log;

public final class KGFXEventLogger {
    private static final String TAG = "KGFXEvent";

    private KGFXEventLogger() {
    }

    public static void report(String event, String message) {
        Log.w(TAG, event + ": " + message);
    }
}
