// Stand-in for the page event logger that uploads page-load events: nothing is uploaded here, each event goes to logcat as JSON.
package pagereport

import android.util.Log
import com.google.gson.Gson

object EventLogger {
    private const val TAG = "PageEventLogger"
    private val gson = Gson()

    fun logEvent(name: String, params: Any?) {
        Log.i(TAG, name + " " + runCatching { gson.toJson(params) }.getOrDefault(params.toString()))
    }

    fun reportEvent(name: String, event: Any?) {
        logEvent(name, event)
    }
}
