package kop.bridge

import app.bridge3.EmbedAssetProvider
import com.kwai.kop.pecan.model.KskAsset
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kop.api.BizRegistry

/**
 * Lists the embedded assets of a business by mapping each BizRegistry item to a KskAsset.
 */
class KopPresetAdapter(
    private val kopPresetService: BizRegistry
) : EmbedAssetProvider {

    override fun getEmbedAssets(bizName: String): List<KskAsset> {
        val result = PatchProxy.applyOneRefs(bizName, this, KopPresetAdapter::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as List<KskAsset>
        }
        // bizName is passed to every mapping so each asset carries its business; no items yields
        // an empty list.
        return kopPresetService.getBizItems(bizName).map { BizAsset ->
            EmbedAssetMapper.toAsset(BizAsset, bizName)
        }
    }


}
