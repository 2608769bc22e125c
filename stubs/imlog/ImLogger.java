// Outside code (the IM SDK's log helpers): debug lines over the Android log.
package imlog;

import android.util.Log;

public final class ImLogger {
    private ImLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
