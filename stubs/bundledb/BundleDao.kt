// Bundle store of the bundle SDK (outside code): what the store answers and changes.
package bundledb

import androidx.room.Dao

@Dao
interface BundleDao {
    /** Stores [bundles] and [subBundles]; a record with the same primary key is replaced. */
    fun insertBundles(bundles: List<BundleInfo>, subBundles: List<SubBundleEntity>)

    /** Sets the install state of the sub bundles named by their primary keys. */
    fun updateSubBundles(subBundles: List<BundleRecord>)

    /** Marks every version of [bundleIds] deleted. */
    fun markDeletedByBundleId(bundleIds: List<String>)

    /** Marks the bundle versions of [primaryKeys] deleted. */
    fun markDeletedByBundle(primaryKeys: List<String>)

    /** Removes [bundles] and their sub bundles. */
    fun deleteBundles(bundles: List<BundleInfo>)

    fun queryAllActive(): List<BundleEntity>

    fun queryBundle(bundleId: String, versionCode: Int): BundleEntity?

    fun queryBundlesByIds(bundleIds: List<String>): List<BundleEntity>

    /** Every version of [bundleId], deleted ones too, newest first. */
    fun queryBundleVersions(bundleId: String): List<BundleEntity>

    fun queryBundleByVersion(bundleId: String, versionCode: Int): BundleEntity?

    /** The active versions of [bundleId], newest first. */
    fun queryActiveBundleVersions(bundleId: String): List<BundleEntity>

    fun getAll(): List<BundleEntity>

    fun clearAll()
}
