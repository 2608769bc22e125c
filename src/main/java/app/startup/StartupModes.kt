package app.startup

import android.app.Activity

/**
 * Which kinds of start the startup monitor may begin to track. A new process may track its cold
 * (primary) and warm (secondary) start; a hot (tertiary) start becomes possible once the app has
 * gone to the background. While lock mode is on (e.g. the app came up behind the lock screen) no
 * kind of start is tracked.
 */
object StartupModes {
    @Volatile
    @JvmField
    var primary = true

    @Volatile
    @JvmField
    var secondary = true

    @Volatile
    @JvmField
    var tertiary = false

    @Volatile
    @JvmField
    var lock = false
}

fun setTertiaryMode(enable: Boolean) {
    StartupModes.tertiary = enable
}

fun setLockMode(enable: Boolean) {
    StartupModes.lock = enable
}

/** Where this activity's start came from; see [getStartupInfo]. */
fun Activity.getStartupInfo(
    pushDetailInvoker: (Activity) -> String?,
    pushIdInvoker: (Activity) -> String?
): StartupInfo = getStartupInfo(this, pushDetailInvoker, pushIdInvoker)
