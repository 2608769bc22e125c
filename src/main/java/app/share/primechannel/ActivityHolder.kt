package app.share.primechannel

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * A task bound to an activity without keeping it alive: run() hands over to execute(), which reads
 * the activity through currentActivity (null once it has been collected).
 */
internal abstract class ActivityHolder<T : Activity>(activity: T) : Runnable {

    private val activityRef = WeakReference(activity)

    val currentActivity: T?
        get() = activityRef.get()

    abstract fun execute()

    override fun run() {
        execute()
    }
}
