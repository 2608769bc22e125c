package common;

import android.os.SystemClock;

/** Time source of the camera sessions: monotonic milliseconds for deadlines, frame stamps and costs. */
public final class Clock {
    private Clock() {
    }

    /** Milliseconds since boot, unaffected by wall-clock changes. */
    public static long currentTimeMs() {
        return SystemClock.elapsedRealtime();
    }

    /** Same base as {@link #currentTimeMs()}. */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }
}
