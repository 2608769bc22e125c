/*
 * The lifecycle callback is registered on the album SDK's application context the first time this
 * object is accessed, which calling watch does; an activity is only handled if watch ran before
 * its onActivityDestroyed.
 */
package util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.util.MemoryBeldaTo
import com.velbeno.utility.KLogger
import java.util.WeakHashMap

/**
 * Activities passed to watch get MemoryBeldaTo.fixLeak once when destroyed, then are dropped.
 */
object MemoryLeakAutoFixer {
    private const val TAG = "MemoryLeakAutoFixer"

    /**
     * Weak keys, so this map alone does not keep a watched activity reachable.
     */
    private val watchedActivities = WeakHashMap<Activity, Any?>()

    init {
        AlbumSdkInner.getAppContext().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Values are always null, so membership is checked by key
                if (watchedActivities.containsKey(activity)) {
                    KLogger.b(TAG, "fix memory leak: ${activity.javaClass.canonicalName}")
                    MemoryBeldaTo.fixLeak(activity)
                    // Removing after the fix means a second destroy event for the same instance
                    // does nothing.
                    watchedActivities.remove(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }
        })
    }

    fun watch(activity: Activity) {
        // Watching the same activity twice just overwrites the entry, so it is fixed once.
        watchedActivities[activity] = null
    }
}
