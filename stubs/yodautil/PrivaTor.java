// Outside code (web container log helpers): info and error lines over the Android log.
package yodautil;

import android.util.Log;

public final class PrivaTor {
    private PrivaTor() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error == null ? null : error.getMessage()), error);
    }
}
