/*
 * Declares a store of BundleEntity objects grouped by bundleId, with lookup by id or latest
 * version, bulk add and remove, clearing and an emptiness check.
 */
package app.bundle2

import bundle.BundleEntity

interface BundleCache {

    fun findBundle(id: String, bundleId: String): BundleEntity?

    fun addBundles(bundles: MutableList<BundleEntity>)

    fun clear()

    fun getLatestBundle(bundleId: String): BundleEntity?

    fun getBundles(bundleId: String): List<BundleEntity>

    fun removeBundleIds(bundleIds: MutableList<String>)

    fun removeBundles(bundles: MutableList<BundleEntity>)

    fun getAllBundles(): List<BundleEntity>

    fun isEmpty(): Boolean
}
