// Outside code (the view helpers' activity check): whether an activity can still show UI.
@file:JvmName("ActivityState")

package viewutil

import android.app.Activity

/** True while the activity is neither finishing nor destroyed. */
val Activity.isActive: Boolean
    get() = !isFinishing && !isDestroyed

/** Function form of [isActive]. */
@JvmName("isActivityActive")
fun Activity.isActive(): Boolean = !isFinishing && !isDestroyed
