// Stand-in for the crash monitor's crash-info setup: notes when the app's crash reporting was set up.
package crashinfo;

import android.os.SystemClock;

public final class ChatParams {

    private static volatile long sInitUptime;

    private ChatParams() {
    }

    /** Marks crash-info collection as set up; later calls keep the first time. */
    public static synchronized void init() {
        if (sInitUptime == 0L) {
            sInitUptime = SystemClock.uptimeMillis();
        }
    }

    public static boolean isInitialized() {
        return sInitUptime != 0L;
    }
}
