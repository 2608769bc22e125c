/*
 * Abstract contract for a disk cache handler. Subclasses supply the root path, the current size,
 * the size, item-count and day limits, and three cleanup operations driven by a cost, a day count
 * or a second count. getPathConfig resolves its config from DiskCacheConfigManager by the
 * subclass's root path.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.handler

import app.storage2.DiskCacheConfigManager
import com.kwai.performance.fluency.dynamic.disk.cache.model.PathConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

abstract class KwaiDDCDiskCacheProtocol {

    abstract fun getRootPath(): String

    open fun getPathConfig(): PathConfig {
        // Hot-patch hook: a patched implementation's result takes precedence
        val patched = PatchProxy.apply(null, this, KwaiDDCDiskCacheProtocol::class.java, "1")
        // Any result other than the PatchProxyResult class object is taken as the patched value.
        if (patched != PatchProxyResult::class.java) {
            return patched as PathConfig
        }
        return DiskCacheConfigManager.getPathConfig(getRootPath())
    }

    abstract fun currentCachedSize(): Long

    open fun getCacheStatsInfo(): Map<String, Any>? = null

    /**
     * No-op by default; subclasses override it to compress.
     */
    open fun doCompress() {

    }

    open fun revertCompress(reason: String, onFinish: () -> Unit = {}) {
        // A true result means the hook handled the call, so onFinish is not invoked here.
        if (PatchProxy.applyVoidTwoRefs(reason, onFinish, this, KwaiDDCDiskCacheProtocol::class.java, "2")) {
            return
        }
        onFinish()
    }

    abstract fun maxLimitCachedSize(): Long

    abstract fun maxLimitCachedItemCount(): Long

    abstract fun mExpiredDayLimit(): Int

    abstract fun cleanCacheToFitCost(cost: Long)

    abstract fun cleanCacheOlderThanDay(expiredDays: Int)

    abstract fun cleanCacheOlderThanSeconds(expiredSeconds: Double)
}
