// Stand-in for the player kit's plugin registry (installed by the host app): no host plugins are
// installed, so logging goes to logcat and the scheduling experiment's default is off.
package an0

import android.util.Log

object PlayerKitPlugins {

    /** Default of the "enablePerfOptScheduleFunc" experiment when the host sets none. */
    @JvmField
    var perfOptScheduleDefault: Boolean = false

    private val log = PlayerKitLog()

    @JvmStatic
    fun getPlayerKitLog(): PlayerKitLog = log

    class PlayerKitLog {
        /** Debug logging is on only when the "PlayerKit" tag is loggable at DEBUG. */
        fun isDebugEnabled(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

        fun i(tag: String, message: String) {
            Log.i(tag, message)
        }

        fun w(tag: String, message: String) {
            Log.w(tag, message)
        }

        private companion object {
            const val TAG = "PlayerKit"
        }
    }
}
