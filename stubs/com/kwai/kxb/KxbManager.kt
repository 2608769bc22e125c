// Bundle framework (outside code): the entry point that hands out one bundle manager per platform.
package com.kwai.kxb

import bundle.loader2.BundleManager
import java.util.concurrent.ConcurrentHashMap

class KxbManager private constructor() {

    private val managers = ConcurrentHashMap<PlatformType, BundleManager>()

    /** The bundle manager of the platform, made on first use. */
    fun l(platformType: PlatformType): BundleManager =
        managers.getOrPut(platformType) { BundleManager(platformType) }

    companion object {
        @JvmField
        val h = KxbManager()
    }
}
