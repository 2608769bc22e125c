// Stand-in for the APM SDK's build info: read from the shared settings the app gave the SDK.
package com.kwai.performance.monitor.base

object MonitorBuildConfig {

    @JvmStatic
    fun isDebug(): Boolean = MonitorManager.isInitialized() && MonitorManager.commonConfig.debugMode

    /** Same flag as [isDebug]: the app passes its build type as the debug switch. */
    @JvmStatic
    fun isDebugBuild(): Boolean = isDebug()

    @JvmStatic
    fun versionName(): String =
        if (MonitorManager.isInitialized()) MonitorManager.commonConfig.appVersionInvoker() else ""

    @JvmStatic
    fun getVersionName(): String = versionName()
}
