/*
 * Implements PreloadPolicy from the Kop preload checker and KopExpConfig. Its values are read
 * again on each access, so configuration changes show up without rebuilding the adapter.
 */
package app.kop.adapter

import app.platform.preload.PreloadPolicy
import com.kwai.kop.KopExpConfig
import com.kwai.kxb.PlatformType
import com.kwai.kxb.preload.PreloadSource

class KopPreloadConfigAdapter(
    private val mKopPreloadConfig: kop.api.PreloadChecker
) : PreloadPolicy {

    override val preloadIntervalMillis: Long
        get() = KopExpConfig.e.c() * MILLIS_PER_SECOND

    override fun canPreload(platform: PlatformType?, preloadSource: PreloadSource): Boolean {
        // Both checks must pass; since && short-circuits, KopExpConfig.e.d() is not read when the
        // checker refuses. The platform argument is not used.
        return mKopPreloadConfig.canPreload(preloadSource.toKopPreloadSource(), "/rest/zt/appsupport/bundles") &&
            KopExpConfig.e.d()
    }

    override val loopPreloadIntervalInSecond: Long
        get() = KopExpConfig.e.b()

    private companion object {
        const val MILLIS_PER_SECOND = 1_000L
    }
}
