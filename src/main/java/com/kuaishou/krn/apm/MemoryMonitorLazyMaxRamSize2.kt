package com.kuaishou.krn.apm

import android.app.ActivityManager
import android.content.Context
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object MemoryMonitorLazyMaxRamSize2 : Function0<Long> {

    override fun invoke(): Long {
        val result = PatchProxy.apply(null, this, MemoryMonitorLazyMaxRamSize2::class.java, "1")
        if (result !== PatchProxyResult::class.java) return (result as Number).toLong()
        // Reports totalMem in KiB; falls back to 0 if the service is absent or the lookup throws,
        // so callers never see an exception.
        return try {
            (MemoryMonitor.contextHolder().context().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.let { activityManager ->
                ActivityManager.MemoryInfo().also { memoryInfo ->
                    activityManager.getMemoryInfo(memoryInfo)
                }.totalMem / 1024L
            } ?: 0L
        } catch (_: Exception) {
            0L
        }
    }
}
