package logging;

import android.util.Log;

import androidx.annotation.Nullable;

import com.zalnedex.core.bridge.b_2;

/** Reports errors raised while serving a dynamic-UI JavaScript context. */
public final class CrashLogger {
    public static final String TAG = "TKCrashLogger";

    private CrashLogger() {
    }

    /** Logs {@code error} with the tag of the context it happened in, if any. */
    public static void reportError(@Nullable b_2 jsContext, @Nullable Throwable error) {
        String where = jsContext != null && jsContext.getTag() != null ? jsContext.getTag() : "unknown";
        Log.e(TAG, "error in js context " + where, error);
    }
}
