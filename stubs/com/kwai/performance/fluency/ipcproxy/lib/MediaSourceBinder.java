// Outside code (the fluency kit's IPC proxy): answers system-service queries for the app; here it
// asks the ActivityManager of the context it was set up with.
package com.kwai.performance.fluency.ipcproxy.lib;

import android.app.ActivityManager;
import android.content.Context;

public final class MediaSourceBinder {
    private static volatile Context sContext;

    private MediaSourceBinder() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    /** Fills [info] with the device's memory state; throws when init() has not been called. */
    public static void getMemoryInfo(ActivityManager.MemoryInfo info) {
        Context context = sContext;
        if (context == null) {
            throw new IllegalStateException("MediaSourceBinder is not initialised");
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        manager.getMemoryInfo(info);
    }
}
