// Stand-in for the Aegon network stack's log dispatcher: lines (level 0 verbose, 1 debug, 2 info, 3 error) go to the log sink set with Aegon.e0, and are dropped when none is set.
package com.kuaishou.aegon;

import app.network2.LogSink;

public final class AegonLoggingDispatcher {

    private AegonLoggingDispatcher() {
    }

    public static void log(int level, String tag, String message) {
        LogSink sink = Aegon.logSink();
        if (sink != null) {
            sink.Log(level, tag, message);
        }
    }
}
