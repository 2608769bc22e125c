/*
 * Stores named SystemClock.elapsedRealtime timestamps in a shared map, then reports them all, plus
 * a closing tti time, as one JSON string.
 */
package app.perf3

import android.os.SystemClock
import app.log3.ShopCodebaseLog
import app.util.StatLogger2
import org.json.JSONObject

object AppPerformanceUtil {
    private const val TAG = "AppPerformanceUtil"
    private const val CUSTOM_EVENT_NAME = "APP_PERF_CUSTOM_EVENT"

    /**
     * Recording a key again overwrites its value, and nothing removes entries, so each report
     * sends every entry again.
     */
    private val timestamps = HashMap<String, Any>()

    fun recordTimestamp(key: String) {
        timestamps[key] = SystemClock.elapsedRealtime()
    }

    fun reportTti() {
        val jsonObject = JSONObject()
        try {
            for (timestamp in timestamps.keys) {
                jsonObject.put(timestamp, timestamps[timestamp])
            }
            //加上TTI时间点
            jsonObject.put("tti", SystemClock.elapsedRealtime())
        } catch (e: Exception) {
            ShopCodebaseLog.error(TAG, "make json cause exception", e)
        }
        // This still logs if building the JSON threw, carrying only the entries added before the
        // exception.
        StatLogger2.logPair(
            CUSTOM_EVENT_NAME,
            jsonObject.toString()
        )

    }
}
