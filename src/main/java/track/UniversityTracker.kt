package track

import android.os.SystemClock
import android.util.Log

/** Measures how long the seller stays on the university tab, per page URL. */
object UniversityTracker {

    private const val TAG = "UniversityTracker"
    private val enterTimes = HashMap<String, Long>()

    @JvmStatic
    fun onEnter(url: String?) {
        enterTimes[url.orEmpty()] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun onLeave(url: String?) {
        val start = enterTimes.remove(url.orEmpty()) ?: return
        Log.i(TAG, "stay ${SystemClock.elapsedRealtime() - start} ms on $url")
    }
}
