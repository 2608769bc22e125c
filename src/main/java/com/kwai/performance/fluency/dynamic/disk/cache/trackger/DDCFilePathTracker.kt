/*
 * Tracks what kind of storage location disk-cache files use, as one in-memory kind plus a daily
 * record in preferences. updatePathType merges each reported kind into pathType under the object
 * lock, then passes the merged kind to recordPathType. recordPathType compares it with the stored
 * kind and date, then stores the kind, a count of successive days with that kind, and today's
 * date.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.trackger

import com.kwai.performance.monitor.base.MonitorManager
import app.storage2.DiskCacheConfigManager
import diskcache.DiskCachePreferences
import app.path.PathRewriter

object DDCFilePathTracker {
    const val TAG = "DynamicFilePathTracker"
    const val LAST_PATH_TYPE_KEY = "ddc_last_path_type"
    const val CONSECUTIVE_DAYS_KEY = "ddc_consecutive_days"
    const val LAST_RECORD_DATE_KEY = "ddc_last_record_date"

    @Retention(AnnotationRetention.SOURCE)
    annotation class PathType {
        companion object {
            const val TYPE_UNINITIALIZED = 0
            const val TYPE_EXTERNAL = 1
            const val TYPE_INTERNAL_GDATA = 2
            const val TYPE_MIXED = 3
        }
    }

    /**
     * Volatile, so reads outside the lock see the latest merged kind.
     */
    @Volatile
    @PathType
    var pathType: Int = PathType.TYPE_UNINITIALIZED

    @Synchronized
    fun updatePathType(@PathType type: Int) {
        // Without an initialized monitor or an enabled tracker config, nothing is merged or
        // stored.
        if (!MonitorManager.isInitialized()) {
            return
        }
        if (!DiskCacheConfigManager.getFilePathTrackerConfig().enabled) {
            return
        }
        // External and internal gdata combine into mixed, which then stays mixed. From EXTERNAL,
        // INTERNAL_GDATA gives MIXED; from UNINITIALIZED, EXTERNAL gives EXTERNAL; any other input
        // keeps the current kind.
        pathType =
            when (type) {
                PathType.TYPE_EXTERNAL ->
                    when (pathType) {
                        PathType.TYPE_INTERNAL_GDATA, PathType.TYPE_MIXED ->
                            PathType.TYPE_MIXED
                        else -> PathType.TYPE_EXTERNAL
                    }
                PathType.TYPE_INTERNAL_GDATA ->
                    when (pathType) {
                        PathType.TYPE_EXTERNAL, PathType.TYPE_MIXED ->
                            PathType.TYPE_MIXED
                        else -> PathType.TYPE_INTERNAL_GDATA
                    }
                else -> pathType
            }

        recordPathType(pathType)
    }

    /**
     * This method takes no lock of its own, so only calls made through updatePathType are
     * serialized.
     */
    fun recordPathType(currentPathType: Int) {
        val preferences = DiskCachePreferences.getPreferences()
        val currentDate = PathRewriter.getToday()

        val lastRecordDate = preferences.getString(LAST_RECORD_DATE_KEY, "")
        val lastPathType =
            preferences.getInt(LAST_PATH_TYPE_KEY, PathType.TYPE_UNINITIALIZED)

        // On the same day with the same set kind there is nothing to write, so the count rises at
        // most once a day.
        if (lastRecordDate == currentDate &&
            currentPathType != PathType.TYPE_UNINITIALIZED &&
            currentPathType == lastPathType
        ) {
            return
        }

        val storedDays = preferences.getInt(CONSECUTIVE_DAYS_KEY, 0)
        // Mixed or uninitialized path types reset the streak to 0
        var consecutiveDays = 0
        when {
            currentPathType == PathType.TYPE_MIXED -> {
            }
            // Example: if EXTERNAL is stored with 3 days and EXTERNAL arrives on a new date, 4 is
            // stored. A different set kind starts the count at 1.
            currentPathType == lastPathType &&
                currentPathType != PathType.TYPE_UNINITIALIZED -> {
                consecutiveDays = storedDays + 1
            }
            currentPathType != lastPathType &&
                currentPathType != PathType.TYPE_UNINITIALIZED -> {
                consecutiveDays = 1
            }
        }

        preferences.edit()
            .putInt(LAST_PATH_TYPE_KEY, currentPathType)
            .putInt(CONSECUTIVE_DAYS_KEY, consecutiveDays)
            .putString(LAST_RECORD_DATE_KEY, currentDate)
            .apply()
    }
}
