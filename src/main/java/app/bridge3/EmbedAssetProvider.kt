package app.bridge3

import com.kwai.kop.pecan.model.KskAsset

/**
 * Source of embedded assets.
 */
interface EmbedAssetProvider {

    /**
     * Returns the embedded assets for the given business type.
     */
    fun getEmbedAssets(bizType: String): List<KskAsset>
}
