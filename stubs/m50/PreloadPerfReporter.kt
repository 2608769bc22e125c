// Stand-in for the APM monitor's preload report: writes the preload cost of a page to the log.
package m50

import android.util.Log

object PreloadPerfReporter {
    @JvmStatic
    fun reportPreloadCost(pageName: String, costMillis: Long) {
        Log.i("PreloadPerfReporter", "preload cost of $pageName: $costMillis ms")
    }
}
