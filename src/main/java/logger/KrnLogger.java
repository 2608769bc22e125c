package logger;

import android.util.Log;

/**
 * Info log of the KRN floating containers, under one tag.
 */
public final class KrnLogger {

    public static final String TAG = "KrnFloating";

    private KrnLogger() {
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
