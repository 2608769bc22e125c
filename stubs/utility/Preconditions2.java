// Outside code (the IM SDK's safety helpers): runs a callback so that its failure does not reach the caller.
package utility;

import android.util.Log;

public final class Preconditions2 {
    private static final String TAG = "Preconditions2";

    private Preconditions2() {
    }

    /** Runs the action; a RuntimeException it throws is logged and swallowed. */
    public static void runSafely(Runnable action) {
        if (action == null) {
            return;
        }
        try {
            action.run();
        } catch (RuntimeException e) {
            Log.e(TAG, "runSafely", e);
        }
    }
}
