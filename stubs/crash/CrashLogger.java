// Dynamic-UI engine's error reporter (outside code): errors raised while a page's script context renders, written to the log with the context they came from.
package crash;

import android.util.Log;

import androidx.annotation.Nullable;

import com.zalnedex.core.bridge.TKJSContext;

/** Reports an error of a script context. */
public final class CrashLogger {
    public static final String TAG = "TKCrash";

    private CrashLogger() {
    }

    public static void logException(@Nullable TKJSContext context, @Nullable Throwable error) {
        Log.e(TAG, "error in script context " + context, error);
    }
}
