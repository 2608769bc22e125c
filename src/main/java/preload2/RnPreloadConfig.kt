/*
 * Preload checker that refuses every preload request, whatever its source or path, unless a patch
 * supplies the answer.
 */
package preload2

import com.kwai.kop.model.KopPreloadSource
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kop.api.PreloadChecker

class RnPreloadConfig : PreloadChecker {
    companion object {
        const val intervalTimeKey = "intervalTimeForRNPreload"
        const val loopTimeKey = "loopTimeForRNPreload"
        /**
         * 60 * 30 gives 1800 seconds, which is thirty minutes.
         */
        const val preloadIntervalSeconds = 60 * 30L
        const val bundlesPath = "/rest/zt/appsupport/bundles"
        const val kxbPreloadPrefix = "kxbPreloadFor"
    }

    override fun canPreload(preloadSource: KopPreloadSource, path: String): Boolean {
        val patchProxyResult = PatchProxy.applyTwoRefs(
            preloadSource,
            path,
            this,
            RnPreloadConfig::class.java,
            "3"
        )
        // A patched Boolean replaces the default answer of false.
        if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as Boolean
        return false
    }
}
