// Stand-in for the player UI's plugin registry: no host logger is installed, so the player UI logs to logcat with debug logging off.
package plugins

import android.util.Log

object UiPlugins {

    private val log = PlayerKitLog()

    @JvmStatic
    fun getPlayerKitLog(): PlayerKitLog = log

    class PlayerKitLog {
        /** Only when the "PlayerKitUi" tag is loggable at DEBUG. */
        fun isDebugEnabled(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

        fun i(tag: String, message: String) {
            Log.i(tag, message)
        }

        private companion object {
            const val TAG = "PlayerKitUi"
        }
    }
}
