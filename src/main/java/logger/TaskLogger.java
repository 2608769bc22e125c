package logger;

import android.util.Log;

/** Logs the steps of page and task tracking. */
public final class TaskLogger {
    private static final String TAG = "TaskLogger";

    private TaskLogger() {
    }

    public static void logPageTag(String pageName, String pageIdentity) {
        Log.d(TAG, "pageTag name=" + pageName + " identity=" + pageIdentity);
    }
}
