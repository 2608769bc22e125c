/*
 * Converts bundle records in both directions between the KskAsset/KskSubAsset model and the
 * BundleEntity/SubBundleEntity model. Asset fields are nested into BundleInfo, and each sub-asset
 * is mapped one by one. The reverse direction needs a bizType argument and turns null text fields
 * into empty strings. Integer source codes map to BundleSource, and URL lists are stored as one
 * comma-joined string.
 */
package bundle

import com.kwai.kop.pecan.model.KskAsset
import com.kwai.kop.pecan.model.KskSubAsset
import com.kwai.kxb.BundleSource
import entity.BundleEntity
import entity.BundleInfo
import entity.SubBundleEntity

fun KskAsset.toBundleEntity(): BundleEntity {
    return BundleEntity(
        info = BundleInfo(
            assetId = assetId,
            code = versionCode,
            name = versionName,
            taskId = taskId,
            extraInfo = extraInfo,
            filters = filters,
            publishStatus = publishStatus,
            source = source.toBundleSource(),
            installDir = installDir,
            assetState = assetState,
        ),
        subBundles = subAssets.map { it.toSubBundleEntity() },
    )
}

/**
 * Only code 1 maps to PRESET; 3 and every unknown code fall back to REMOTE, so an unknown code
 * such as 2 comes back from toKsk as 3.
 */
fun Int.toBundleSource(): BundleSource {
    return when (this) {
        1 -> BundleSource.PRESET
        3 -> BundleSource.REMOTE
        else -> BundleSource.REMOTE
    }
}

fun BundleSource.toKsk(): Int {
    return when (this) {
        BundleSource.PRESET -> 1
        BundleSource.REMOTE -> 3
    }
}

/**
 * Splitting on commas reverses the join in toSubBundleEntity; an empty urls string yields a list
 * holding one empty string.
 */
fun SubBundleEntity.toKsk(): KskSubAsset {
    return KskSubAsset(
        mainId = mainId,
        name = name,
        urls = urls.split(','),
        md5 = md5,
        downloadMode = downloadMode,
        isInstalled = installed,
    )
}

/**
 * versionCode, versionName and md5 come from BundleEntity members rather than info, and null
 * extraInfo, installDir or md5 become "" because KskAsset receives non-null text.
 */
fun BundleEntity.toKskAsset(bizType: String): KskAsset {
    return KskAsset(
        bizType = bizType,
        assetId = info.assetId,
        versionCode = versionCode,
        versionName = versionName,
        lastModified = info.lastModified,
        publishStatus = info.publishStatus,
        extraInfo = info.extraInfo ?: "",
        installDir = info.installDir ?: "",
        md5 = md5 ?: "",
        source = info.source.toKsk(),
        subAssets = subBundles.map { it.toKsk() },
        assetState = info.assetState,
    )
}

/**
 * URLs are comma-joined so that SubBundleEntity.toKsk can split them back into a list.
 */
fun KskSubAsset.toSubBundleEntity(): SubBundleEntity {
    return SubBundleEntity(
        mainId = mainId,
        name = name,
        urls = urls.joinToString(","),
        md5 = md5,
        downloadMode = downloadMode,
        installed = isInstalled,
    )
}
