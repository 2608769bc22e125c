// Bundle store of the bundle SDK (outside code): the records of one platform's bundles. The SDK keeps
// them in a Room database whose generated code is not built here; this keeps the same tables in
// memory for the process (one table of bundles, one of sub bundles) and answers the same queries.
package bundledb

/**
 * Every method holds the instance lock, and the two maps stand in for the tables: select joins
 * each matching bundle row to the sub bundle rows whose mainKey is its primary key. Marking
 * deleted only sets state, so getAll and the by-version queries still return such rows while
 * queryAllActive and the active queries skip them; deleteBundles drops the rows and their sub
 * bundles.
 */
class BundleStore : BundleDao {
    private val bundles = LinkedHashMap<String, BundleInfo>()
    private val subBundles = LinkedHashMap<String, SubBundleEntity>()

    @Synchronized
    override fun insertBundles(bundles: List<BundleInfo>, subBundles: List<SubBundleEntity>) {
        bundles.forEach { this.bundles[it.primaryKey] = it }
        subBundles.forEach { this.subBundles[it.primaryKey] = it }
    }

    @Synchronized
    override fun updateSubBundles(subBundles: List<BundleRecord>) {
        subBundles.forEach { record ->
            this.subBundles[record.primaryKey]?.let {
                this.subBundles[record.primaryKey] = it.copy(installed = record.installed)
            }
        }
    }

    @Synchronized
    override fun markDeletedByBundleId(bundleIds: List<String>) {
        val ids = bundleIds.toSet()
        bundles.values.filter { it.bundleId in ids }.forEach { markDeleted(it) }
    }

    @Synchronized
    override fun markDeletedByBundle(primaryKeys: List<String>) {
        primaryKeys.mapNotNull { bundles[it] }.forEach { markDeleted(it) }
    }

    private fun markDeleted(info: BundleInfo) {
        bundles[info.primaryKey] = info.copy(state = BundleInfo.STATE_DELETED)
    }

    @Synchronized
    override fun deleteBundles(bundles: List<BundleInfo>) {
        val keys = bundles.map { it.primaryKey }.toSet()
        keys.forEach { this.bundles.remove(it) }
        this.subBundles.values.removeAll { it.mainKey in keys }
    }

    @Synchronized
    override fun queryAllActive(): List<BundleEntity> = select { it.state == BundleInfo.STATE_ACTIVE }

    @Synchronized
    override fun queryBundle(bundleId: String, versionCode: Int): BundleEntity? = select {
        it.bundleId == bundleId && it.versionCode == versionCode && it.state == BundleInfo.STATE_ACTIVE
    }.firstOrNull()

    @Synchronized
    override fun queryBundlesByIds(bundleIds: List<String>): List<BundleEntity> {
        val ids = bundleIds.toSet()
        return select { it.bundleId in ids && it.state == BundleInfo.STATE_ACTIVE }
    }

    @Synchronized
    override fun queryBundleVersions(bundleId: String): List<BundleEntity> =
        select { it.bundleId == bundleId }.sortedByDescending { it.info.versionCode }

    @Synchronized
    override fun queryBundleByVersion(bundleId: String, versionCode: Int): BundleEntity? =
        select { it.bundleId == bundleId && it.versionCode == versionCode }.firstOrNull()

    @Synchronized
    override fun queryActiveBundleVersions(bundleId: String): List<BundleEntity> =
        select { it.bundleId == bundleId && it.state == BundleInfo.STATE_ACTIVE }
            .sortedByDescending { it.info.versionCode }

    @Synchronized
    override fun getAll(): List<BundleEntity> = select { true }

    @Synchronized
    override fun clearAll() {
        bundles.clear()
        subBundles.clear()
    }

    private fun select(where: (BundleInfo) -> Boolean): List<BundleEntity> =
        bundles.values.filter(where).map { info ->
            BundleEntity(info, subBundles.values.filter { it.mainKey == info.primaryKey })
        }
}
