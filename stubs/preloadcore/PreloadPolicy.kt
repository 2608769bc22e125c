// Stand-in for the bundle-preload core's policy: whether and how a preload runs.
package preloadcore

import com.kwai.kxb.PlatformType
import com.kwai.kxb.preload.PreloadSource

interface PreloadPolicy {
    val retryLimit: Long
    val timeoutSeconds: Long

    fun shouldPreload(type: PlatformType?, preloadSource: PreloadSource): Boolean
}
