// Kxb bundle SDK (outside code): the app version that bundles are matched against, read again on refresh.
package version

import com.kwai.kxb.KxbManager

object VersionManager {

    @Volatile
    var appVersionCode: Long = 0
        private set

    /** Reads the installed app's version code again. */
    @JvmStatic
    fun refresh() {
        if (!KxbManager.hasConfig()) return
        val context = KxbManager.config.context
        appVersionCode = try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.longVersionCode
        } catch (e: Exception) {
            0
        }
    }
}
