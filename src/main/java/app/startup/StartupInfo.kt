/*
 * Record of how the app was launched, with an optional push id.
 */
package app.startup

data class StartupInfo(
    @JvmField val startupSource: String,
    @JvmField val startupDetails: String,
    @JvmField val startupPushId: String? = null
)
