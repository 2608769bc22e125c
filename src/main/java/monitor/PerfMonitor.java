package monitor;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Records when a page (by page id) was first tracked, for start-up performance logs. */
public final class PerfMonitor {

    private static final String TAG = "PerfMonitor";
    private static final PerfMonitor INSTANCE = new PerfMonitor();

    private final Map<String, Long> firstTracked = new ConcurrentHashMap<>();

    private PerfMonitor() {
    }

    public static PerfMonitor getInstance() {
        return INSTANCE;
    }

    /** Marks the page as shown; only the first mark of a page is kept and logged. */
    public void track(String pageId) {
        if (pageId == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (firstTracked.putIfAbsent(pageId, now) == null) {
            Log.i(TAG, "page " + pageId + " shown at " + now + " ms");
        }
    }
}
