// Stand-in for the player kit's plugin registry: no host plugins are installed, so logging goes to logcat (verbose logging off) and every experiment takes its default.
package gotham

import android.util.Log
import org.json.JSONObject

object GothamCommonPlugins {

    private val log = PlayerKitLog()
    private val experiments = ExperimentConfig()

    @JvmStatic
    fun getPlayerKitLog(): PlayerKitLog = log

    @JvmStatic
    fun getExperimentConfig(): ExperimentConfig = experiments

    class PlayerKitLog {
        /** Whether verbose (message-level) logging is on; only when the "GothamPlayerKit" tag is loggable. */
        fun isActive(): Boolean = Log.isLoggable(TAG, Log.VERBOSE)

        fun i(tag: String, message: String) {
            Log.i(tag, message)
        }

        /** A diagnostic event with optional message and JSON extra. */
        fun d(event: String, message: String?, extra: JSONObject?) {
            Log.d(TAG, "$event ${message.orEmpty()} ${extra ?: ""}")
        }

        private companion object {
            const val TAG = "GothamPlayerKit"
        }
    }

    class ExperimentConfig {
        fun getBooleanValue(key: String, defaultValue: Boolean): Boolean = defaultValue

        fun <T> getSerializableValue(key: String, clazz: Class<T>, defaultValue: T?): T? = defaultValue
    }
}
