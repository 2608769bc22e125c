// Kxb bundle SDK (outside code): whether the bundle manager is on, by its switch.
package cleanup

import com.kwai.kxb.KxbManager

object BundleCleanup {
    private const val ENABLE_KEY = "kxb_enable"

    /** On once the manager has its config, unless the "kxb_enable" switch turns it off. */
    @JvmStatic
    fun isEnabled(): Boolean {
        if (!KxbManager.hasConfig()) return false
        return KxbManager.getConfig().getSwitchProvider().getValue(ENABLE_KEY, Boolean::class.java, true) ?: true
    }
}
