// Stand-in for the payment SDK's logger: writes its lines and events to the system log.
package nf1;

import android.util.Log;

public final class DimenRes2 {
    private static final String TAG = "GatewayPay";

    private DimenRes2() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logEvent(String action, String status, String params) {
        Log.i(TAG, action + " " + status + " " + params);
    }
}
