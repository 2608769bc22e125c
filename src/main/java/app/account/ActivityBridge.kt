/*
 * Plugin contract for opening a bundle URL from an Activity, with a configurable delay.
 */
package app.account

import android.app.Activity

interface ActivityBridge : BasePlugin {
    fun setDelay(delay: Long)
    fun openBundle(activity: Activity, bundleUrl: String?): Long
}
