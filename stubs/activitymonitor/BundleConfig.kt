// Start-up monitor (outside code): the process launch time as the app's start-up hook recorded it.
package activitymonitor

import android.os.Process
import android.os.SystemClock

object BundleConfig {

    /**
     * Elapsed realtime (ms) at which this process started; before Android N, when the process
     * start time can't be read, the time of the first call.
     */
    @JvmStatic
    fun getElapsedRealtime(): Long = startElapsedRealtime

    private val startElapsedRealtime: Long by lazy {
        if (android.os.Build.VERSION.SDK_INT >= 24) Process.getStartElapsedRealtime()
        else SystemClock.elapsedRealtime()
    }
}
