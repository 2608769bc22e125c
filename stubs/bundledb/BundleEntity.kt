// Bundle store of the bundle SDK (outside code): one installed bundle version with its sub bundles,
// as the store answers a query.
package bundledb

import androidx.room.Embedded
import androidx.room.Relation

data class BundleEntity(
    @Embedded
    val info: BundleInfo,
    @Relation(parentColumn = "primary_key", entityColumn = "main_key")
    val subBundles: List<SubBundleEntity> = emptyList(),
) {
    val bundleName: String
        get() = info.bundleId

    val version: Int
        get() = info.versionCode

    val md5: String?
        get() = info.md5
}

/** A bundle with its sub bundles, under the name the update requests use. */
typealias SubBundleInfoEntity = BundleEntity
