// Stand-in for the leak-fix library's logger: logs what the fixers found and cleared.
package leakutil;

import android.util.Log;

import java.lang.reflect.Method;

public final class BeldaToLog {
    private static final String TAG = "LeakFixer";

    private BeldaToLog() {
    }

    public static void report(String key, Object value) {
        Log.i(TAG, key + "=" + value);
    }

    public static void reportMissing(String hookName) {
        Log.w(TAG, hookName + " is missing");
    }

    public static void reportCleared(String hookName, int count) {
        Log.i(TAG, "cleared " + hookName + ", count " + count);
    }

    /** Empties an object pool (one with acquire()) and reports how many objects it held. */
    public static void clearPool(Object pool, String poolName) {
        if (pool == null) {
            reportMissing(poolName);
            return;
        }
        int count = 0;
        try {
            Method acquire = pool.getClass().getMethod("acquire");
            while (acquire.invoke(pool) != null) {
                count++;
            }
        } catch (Exception e) {
            Log.w(TAG, "clear " + poolName + " failed", e);
        }
        reportCleared(poolName, count);
    }
}
