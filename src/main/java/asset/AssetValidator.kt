package asset

import com.kwai.kop.pecan.model.KskAsset

interface AssetValidator {
    /**
     * check the asset is valid or not
     * @param asset Asset to be checked
     * @return true valid，else invalid
     */
    fun checkValid(asset: KskAsset): Boolean

    /**
     * Returns the minimum version required for the given asset id.
     */
    fun getMinVersion(assetId: String): Int
}
