// Kxb bundle SDK (outside code): the debug switches of the bundle manager, each on unless turned
// off in the debug preferences ("kxb_debug_switches").
package debug

import com.kwai.kxb.KxbManager

object DebugSwitches {

    class Switch internal constructor(private val key: String, private val defaultValue: Boolean) {
        /** The switch as set in the debug preferences; its default when unset or before the manager starts. */
        fun querySwitch(): Boolean {
            if (!KxbManager.hasConfig()) return defaultValue
            val prefs = KxbManager.config.context.getSharedPreferences("kxb_debug_switches", 0)
            return prefs.getBoolean(key, defaultValue)
        }
    }

    /** Whether the last update answer is served from memory. */
    @JvmField
    val response_cache = Switch("response_cache", true)
}
