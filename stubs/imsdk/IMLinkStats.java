// Stand-in for the IM SDK's connection statistics: no statistics service here, so the numbers go to logcat.
package imsdk;

import android.util.Log;

public final class IMLinkStats {
    private static final String TAG = "IMLinkStats";

    private IMLinkStats() {
    }

    public static void reportConnected() {
        Log.i(TAG, "connected");
    }

    public static void reportInitSdkCost(long costMs) {
        Log.i(TAG, "init sdk cost " + costMs + "ms");
    }

    public static void reportConnCost(long costMs) {
        Log.i(TAG, "connect cost " + costMs + "ms");
    }
}
