/*
 * Answers from an in-memory map whether a page code's dialog has already been shown;
 * AgreementSingleton's parse methods use it to return empty for such codes.
 */
package merchant.agreement

import app.config9.KvStorage
import app.registry.ProviderRegistry
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 弹窗展现频率缓存，记录各页面是否已展示过弹窗
 * */
object DialogFrequencyCache {
    private const val DIALOG_FREQUENCY_KEY = "dialog_frequency_info"
    private const val CACHE_EXPIRE_TIME_KEY = "cache_expire_time"
    private const val STATUS_NOT_SHOWN = 0
    private const val STATUS_SHOWN = 1
    private val cacheService = ProviderRegistry.getProvider(-1030474814) as KvStorage
    private val shownPages = mutableMapOf<String, Boolean>()

    fun isPageShown(pageCode: String ): Boolean {
        val result = PatchProxy.applyOneRefs(pageCode,this ,DialogFrequencyCache::class.java,"8")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // A code with no entry counts as not shown, so an empty map lets every mapped code
        // through.
        return shownPages.takeIf { it.containsKey(pageCode) }?.get(pageCode) ?: false
    }
}
