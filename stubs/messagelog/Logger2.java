// Message module logger of the logging library: debug lines under the caller's tag.
package messagelog;

import android.util.Log;

public final class Logger2 {

    private Logger2() {
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logFailure(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
