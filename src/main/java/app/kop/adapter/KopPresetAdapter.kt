/*
 * Serves PlatformConfig from the Kop BizRegistry, keyed by the platform type's Kop name.
 */
package app.kop.adapter

import app.platform.PlatformConfig
import kopmodel.ConfigModel as PlatformItem
import com.kwai.kxb.PlatformType
import app.kop.convert.toKopPlatformName

/**
 * Adapter for KxB PlatformConfig interface.
 * Delegates to Kop BizRegistry.
 */
class KopPresetAdapter(
    private val mKopPresetService: kop.api.BizRegistry
) : PlatformConfig {

    override fun getVersionMap(platformType: PlatformType): Map<String, Int> {
        return mKopPresetService.getBizCounts(platformType.toKopPlatformName())
    }

    /**
     * Each registry item is converted by ConfigModelConverter in the registry's order, and an
     * empty registry result gives an empty list.
     */
    override fun getPlatformItems(platformType: PlatformType): List<PlatformItem> {
        return mKopPresetService.getBizItems(platformType.toKopPlatformName())
            .map { ConfigModelConverter.toModel(it) }
    }
}
