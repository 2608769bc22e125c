// Rx helpers (outside code): the error handler of subscriptions whose errors are only logged.
package rx;

import android.util.Log;

public final class ErrorConsumer {
    public static final String TAG = "ErrorConsumer";

    private ErrorConsumer() {
    }

    public static void onError(Throwable error) {
        Log.e(TAG, "rx error", error);
    }
}
