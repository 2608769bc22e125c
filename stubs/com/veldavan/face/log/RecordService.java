// Stand-in for the face-verification SDK's event recorder: events and exceptions go to logcat instead of the SDK's upload queue.
package com.veldavan.face.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Records SDK events (level, name, key/value pairs) and exceptions in logcat. */
public final class RecordService {
    private static final String TAG = "RecordService";
    private static final RecordService INSTANCE = new RecordService();

    /** Whether events also go to the SDK's log file; read by {@link #initLogEnv()}. */
    public static boolean NEED_FILE_LOG = false;

    private boolean logEnvReady;
    private boolean fileLog;

    private RecordService() {}

    public static RecordService getInstance() {
        return INSTANCE;
    }

    /** level: 0 debug, 1 info, 2 warn, other error. keyValues alternate keys and values. */
    public void recordEvent(int level, String event, String... keyValues) {
        StringBuilder sb = new StringBuilder(String.valueOf(event));
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
            }
        }
        Log.println(level == 0 ? Log.DEBUG : level == 1 ? Log.INFO : level == 2 ? Log.WARN : Log.ERROR,
                TAG, sb.toString());
    }

    /** Sets up logging for the session with the current {@link #NEED_FILE_LOG} choice. */
    public void initLogEnv() {
        fileLog = NEED_FILE_LOG;
        logEnvReady = true;
        Log.i(TAG, "log env ready, file log " + fileLog);
    }

    public void recordException(Throwable t) {
        Log.e(TAG, "exception", t);
    }

    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
