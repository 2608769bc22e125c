package kop.bridge

import app.kop.bundle.BizEvent2
import com.kwai.kop.pecan.model.KskAsset

/** Turns a bundle the app carries (preset) or knows of into the KOP asset record of [bizName]. */
object EmbedAssetMapper {
    private const val SOURCE_PRESET = 1
    private const val SOURCE_REMOTE = 3

    @JvmStatic
    fun toAsset(item: BizEvent2, bizName: String): KskAsset = KskAsset(
        bizType = bizName,
        assetId = item.bundleId,
        versionCode = item.versionCode,
        versionName = item.versionName ?: "",
        md5 = item.md5 ?: "",
        extraInfo = item.extra ?: "",
        source = if (item.isPreset) SOURCE_PRESET else SOURCE_REMOTE,
    )
}
