package kop.bridge

import app.bridge3.PreloadConfig2
import com.kwai.kop.KopExpConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kop.api.PreloadChecker

/**
 * Answers Preload Config2 queries from PreloadChecker and KopExpConfig.
 */
class KopPreloadAdapter(
    private val kopPreloadConfig: PreloadChecker
) : PreloadConfig2 {

    /**
     * Preloading needs two things. PreloadChecker must allow the mapped source for the settings
     * path, and the preload-for-all experiment must be on; a denial returns false without reading
     * the experiment.
     */
    override fun isPreloadEnabled(type: Int): Boolean {
        // Unlike getPreloadInterval, PatchProxy is asked only when isSupport reports this class.
        if (PatchProxy.isSupport(KopPreloadAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(type, this, KopPreloadAdapter::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        return if (!kopPreloadConfig.canPreload(PreloadSourceMapper.toSource(type),
                "/rest/zt/appsupport/settings")) {
            false;
        } else {
            KopExpConfig.isKxbPreloadForAll()
        }
    }

    override fun getPreloadInterval(): Long {
        val result = PatchProxy.apply(null, this, KopPreloadAdapter::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toLong()
        }
        // Returns the experiment's interval value as it is.
        return KopExpConfig.getIntervalTime()
    }


}
