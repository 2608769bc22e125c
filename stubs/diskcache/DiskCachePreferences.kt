// Disk-cache monitor (outside code): the preferences it keeps its own records in, from the APM SDK's preference store.
package diskcache

import android.content.SharedPreferences
import com.kwai.performance.monitor.base.MonitorManager

object DiskCachePreferences {
    private const val NAME = "DDCDiskCache"

    @JvmStatic
    fun getPreferences(): SharedPreferences = MonitorManager.getSharedPreferences(NAME)
}
