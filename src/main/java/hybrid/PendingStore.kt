package hybrid

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Pages reported as shown by the hybrid containers, with the uptime of their first report; a page
 * reported again keeps its first time.
 */
object PendingStore {

    private val reported = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun report(pageName: String) {
        reported.putIfAbsent(pageName, SystemClock.elapsedRealtime())
    }

    @JvmStatic
    fun isReported(pageName: String): Boolean = reported.containsKey(pageName)
}
