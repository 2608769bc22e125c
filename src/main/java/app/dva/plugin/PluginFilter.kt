/*
 * Answers whether a plugin is installed and whether a plugin name is blocked, by sending each
 * static call to one shared Checks instance. Every check reads its switches from ProcessConfig at
 * the moment of the call, so a change to those flags takes effect on the next check.
 */
package app.dva.plugin

import com.kwai.plugin.dva.util.PluginFileUtils
import ez0.PluginFiles
import app.process2.ProcessConfig

object PluginFilter {
    private val checks = Checks()

    @JvmStatic
    fun isInstalled(
        name: String,
        pluginType: Int
    ): Boolean {
        return checks.isFileInstalled(name, pluginType)
    }

    @JvmStatic
    fun isNotBlocked(name: String): Boolean {
        return checks.isNotBlocked(name)
    }

    class Checks {
        fun isSupportedAbi(name: String): Boolean {
            // strip the ABI suffix so the plain plugin name can be matched
            val cpuType = name.replace("_arm64-v8a", "").replace("_armeabi-v7a", "")
            // loadAllPlugins overrides the exclusion list. For example, "foo_arm64-v8a" is looked
            // up as "foo", and it passes only if loadUnlistedPlugins is on and "foo" is not in
            // excludedPlugins.
            return ProcessConfig.pluginEnabled && (
                    ProcessConfig.loadAllPlugins ||
                            (ProcessConfig.loadUnlistedPlugins && !ProcessConfig.excludedPlugins.contains(cpuType)))
        }

        fun isFileInstalled(
            name: String,
            pluginType: Int
        ): Boolean {
            val pclFile = PluginFiles.locate(name, pluginType)
            // locate always runs first. PluginFileUtils.isNonEmptyFile is reached only when pluginEnabled or
            // installCheckEnabled is on.
            return (ProcessConfig.pluginEnabled || ProcessConfig.installCheckEnabled) && PluginFileUtils.isNonEmptyFile(pclFile)
        }

        fun isNotBlocked(name: String): Boolean {
            // With nameCheckEnabled off, this returns false for every name, blocked or not.
            return ProcessConfig.nameCheckEnabled && !ProcessConfig.blockedNames.contains(name)
        }
    }
}
