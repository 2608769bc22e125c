/*
 * Sends log lines to one replaceable LogSink held in a static field. println passes level, tag and
 * message to that sink, and drops the line without error while no sink is set.
 */
package app.log12;

import com.kwai.robust.PatchProxy;

public class LogDispatcher {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static LogSink logger;

    public static void setLogger(LogSink logSink) {
        logger = logSink;
    }

    public static void println(int level, String tag, String msg) {
        if (PatchProxy.isSupport(LogDispatcher.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(level), tag, msg, null, LogDispatcher.class, "1")) {
            return;
        }
        // The field is read once into a local, so a setLogger(null) made after the null check
        // cannot reach the call.
        LogSink logSink = logger;
        if (logSink != null) {
            logSink.Log(level, tag, msg);
        }
    }
}
