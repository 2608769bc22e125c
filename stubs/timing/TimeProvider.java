// Clock helper (outside code): the time stamps the IM retry code measures durations with.
package timing;

import android.os.SystemClock;

public final class TimeProvider {
    private TimeProvider() {
    }

    /** Milliseconds since boot; unaffected by changes of the wall clock, so fit for durations. */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }
}
