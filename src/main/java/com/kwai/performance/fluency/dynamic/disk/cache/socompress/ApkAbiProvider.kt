/*
 * Singleton function object that returns the APK's ABI string from CpuAbiUtils, using the context
 * held by MonitorManager, unless the patch hook supplies a value.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.socompress

import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.plugin.dva.util.CpuAbiUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object ApkAbiProvider : () -> String {
    override fun invoke(): String {
        // Hot-patch hook: a patched implementation's result takes precedence
        val patched = PatchProxy.apply(null, this, ApkAbiProvider::class.java, "1")
        if (patched != PatchProxyResult::class.java) {
            return patched as String
        }
        // Computed again on every call; nothing is cached.
        return CpuAbiUtils.getApkAbi(MonitorManager.getContext())
    }
}
