// Outside code (the log library's task notes): remembers which SDKs logged task events.
package logutil;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TaskLogger {

    private static final String TAG = "TaskLogger";
    private static final Set<String> sSdkNames = Collections.synchronizedSet(new HashSet<>());

    private TaskLogger() {
    }

    /** Notes that the SDK logged a task event; the first event of each SDK is written to the log. */
    public static void log(@Nullable String sdkName) {
        String name = sdkName == null ? "" : sdkName;
        if (sSdkNames.add(name)) {
            Log.d(TAG, "first task event of sdk '" + name + "'");
        }
    }
}
