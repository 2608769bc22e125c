/*
 * Preload policy that allows preloading for every platform type and source, with a timeout of 30 ×
 * 60 = 1800 seconds.
 */
package preload

import preloadcore.PreloadPolicy
import com.kwai.kxb.PlatformType
import com.kwai.kxb.preload.PreloadSource

class DefaultPreloadPolicy : PreloadPolicy {

    override val retryLimit: Long
        get() = -1

    override val timeoutSeconds: Long
        get() = 30 * 60

    override fun shouldPreload(type: PlatformType?, preloadSource: PreloadSource): Boolean = true
}
