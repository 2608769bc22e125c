/*
 * Wraps another BundleDao for one platform and passes most calls straight through. The two
 * mark-deleted methods and deleteBundles go through executeInChunks. When SQLite rejects one of
 * those calls for too many bound variables, the same list is retried in slices sized by
 * ExpConfig.getDbChunkSize(). Other SQLite errors are logged and rethrown. The platform type is
 * used only to tag log lines.
 */
package com.kwai.kxb.storage

import android.database.sqlite.SQLiteException
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.ExpConfig
import com.kwai.kxb.service.kxbLog
import bundledb.BundleDao
import bundledb.BundleEntity
import bundledb.BundleInfo
import bundledb.BundleRecord
import bundledb.SubBundleEntity

class DelegateBundleDao(private val mPlatformType: PlatformType, private val mBundleDao: BundleDao) : BundleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertBundles(
        bundles: List<BundleInfo>,
        subBundles: List<SubBundleEntity>
    ) {
        // Inserts and updates are not chunked, so a variable-limit error from them reaches the
        // caller unchanged.
        mBundleDao.insertBundles(bundles, subBundles)
    }

    @Update(entity = SubBundleEntity::class)
    override fun updateSubBundles(subBundles: List<BundleRecord>) {
        mBundleDao.updateSubBundles(subBundles)
    }

    override fun markDeletedByBundleId(bundleIds: List<String>) {
        executeInChunks(bundleIds) {
            mBundleDao.markDeletedByBundleId(it)
        }
    }

    override fun markDeletedByBundle(primaryKeys: List<String>) {
        executeInChunks(primaryKeys) {
            mBundleDao.markDeletedByBundle(it)
        }
    }

    override fun deleteBundles(bundles: List<BundleInfo>) {
        executeInChunks(bundles) {
            mBundleDao.deleteBundles(it)
        }
    }

    // 参数过多导致 SQLite 报错时，分批重试
    private fun <E> executeInChunks(list: List<E>, block: (List<E>) -> Unit) {
        // The whole list is tried first, so small lists cost one call and chunking happens only
        // after a failure.
        try {
            block(list)
        } catch (e: SQLiteException) {
            // Every SQLite failure is logged with the platform tag, including ones that the
            // chunked retry then completes.
            kxbLog.w("[${mPlatformType}]", "db operation failed", e)
            if (isTooManyVariables(e)) {
                // For example, 2,000 ids with a chunk size of 500 run as four calls of 500, in
                // order. If one chunk fails, the exception propagates and earlier chunks are not
                // undone here. The chunk size must be positive, or chunked throws.
                list.chunked(ExpConfig.getDbChunkSize()).forEach(block)
            } else {
                throw e
            }
        }
    }

    private fun isTooManyVariables(e: SQLiteException): Boolean {
        // Detection relies on the message text. A null message counts as some other error, so the
        // exception is rethrown.
        return e.message?.contains("too many SQL variables") ?: false
    }

    @Query(value = "SELECT * FROM bundle where state = 0")
    @Transaction
    override fun queryAllActive(): List<BundleEntity> = mBundleDao.queryAllActive()

    @Query(value = "SELECT * FROM bundle WHERE bundle_id = :bundleId and version_code = :versionCode and state = 0")
    @Transaction
    override fun queryBundle(bundleId: String, versionCode: Int): BundleEntity? =
        mBundleDao.queryBundle(bundleId, versionCode)

    @Query(value = "SELECT * FROM bundle WHERE bundle_id IN (:bundleIds) and state = 0")
    @Transaction
    override fun queryBundlesByIds(bundleIds: List<String>): List<BundleEntity> =
        mBundleDao.queryBundlesByIds(bundleIds)

    @Query(value = "SELECT * FROM bundle WHERE bundle_id = :bundleId order by version_code desc")
    @Transaction
    override fun queryBundleVersions(bundleId: String): List<BundleEntity> =
        mBundleDao.queryBundleVersions(bundleId)

    @Query(value = "SELECT * FROM bundle WHERE bundle_id = :bundleId and version_code = :versionCode")
    @Transaction
    override fun queryBundleByVersion(bundleId: String, versionCode: Int): BundleEntity? =
        mBundleDao.queryBundleByVersion(bundleId, versionCode)

    @Query(value = "SELECT * FROM bundle WHERE bundle_id = :bundleId and state = 0 order by version_code desc")
    @Transaction
    override fun queryActiveBundleVersions(bundleId: String): List<BundleEntity> =
        mBundleDao.queryActiveBundleVersions(bundleId)

    @Query(value = "SELECT * FROM bundle")
    @Transaction
    override fun getAll(): List<BundleEntity> = mBundleDao.getAll()

    @Query(value = "DELETE FROM bundle")
    override fun clearAll() {
        mBundleDao.clearAll()
    }
}
