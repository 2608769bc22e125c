// Performance tracing (outside code): times one traced section from begin() to finish(), notes
// whether it was a cache hit, and logs the cost under the tracer's tag.
package perf;

import android.os.SystemClock;
import android.util.Log;

public class PerfTracer {
    private final String tag;
    private long startMs = -1;
    private boolean hit;

    public PerfTracer(String tag) {
        this.tag = tag;
    }

    /** Starts timing a section; an earlier unfinished section is dropped. */
    public void begin() {
        startMs = SystemClock.elapsedRealtime();
        hit = false;
    }

    /** Marks the running section as served from cache. */
    public void markHit() {
        hit = true;
    }

    /** Ends the running section and logs its cost; without a begin() it does nothing. */
    public void finish() {
        if (startMs < 0) {
            return;
        }
        long cost = SystemClock.elapsedRealtime() - startMs;
        startMs = -1;
        Log.d(tag, "cost=" + cost + "ms hit=" + hit);
    }
}
