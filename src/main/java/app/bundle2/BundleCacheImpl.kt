/*
 * Keeps bundles in memory, with one list for each bundleId inside a concurrent map. addBundles
 * appends to a group, findBundle takes one match out by id, and getLatestBundle picks the highest
 * version. Removal drops either a whole group by bundleId or single entries by id. Every method
 * first offers the call to PatchProxy and returns that result when PatchProxy handles the call.
 */
package app.bundle2

import android.os.Build
import bundle.BundleEntity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Predicate

class BundleCacheImpl : BundleCache {
    /**
     * Each group is a CopyOnWriteArrayList, so reads and iteration see a snapshot while other
     * threads add or remove entries; groups that become empty stay in the map.
     */
    private val cache: ConcurrentHashMap<String, CopyOnWriteArrayList<BundleEntity>> =
        ConcurrentHashMap()

    override fun addBundles(bundles: MutableList<BundleEntity>) {
        // When PatchProxy handles the call it returns true and the body is skipped; the same guard
        // opens each method below.
        if (PatchProxy.applyVoidOneRefs(bundles, this, BundleCacheImpl::class.java, "1")) return

        // Duplicates are not checked, so adding the same bundle twice leaves two entries in its
        // group.
        bundles.forEach { bundle ->
            val cacheList = cache.getOrPut(bundle.bundleId) { CopyOnWriteArrayList() }
            cacheList.add(bundle)
        }
    }

    // Takes the bundle with the given id out of the cache and returns it.
    override fun findBundle(id: String, bundleId: String): BundleEntity? {
        val bundleApplyResult = PatchProxy.applyTwoRefs(
            id, bundleId, this, BundleCacheImpl::class.java, "4"
        )
        if (bundleApplyResult != PatchProxyResult::class.java) return bundleApplyResult as BundleEntity?

        return cache[bundleId]?.takeIf { it.isNotEmpty() }?.let { bundles ->
            bundles.firstOrNull { it.id == id }?.also {
                // Only the first entry with a matching id is removed; a missing or empty group
                // gives null.
                bundles.remove(it)
            }
        }
    }

    override fun clear() {
        if (PatchProxy.applyVoid(null, this, BundleCacheImpl::class.java, "2")) return
        cache.clear()
    }

    /**
     * maxByOrNull returns the first entry with the highest version, so versions 3, 5, 5 give the
     * first 5; a missing or empty group gives null.
     */
    override fun getLatestBundle(bundleId: String): BundleEntity? {
        val bundleApplyResult = PatchProxy.applyOneRefs(bundleId, this, BundleCacheImpl::class.java, "8")
        if (bundleApplyResult != PatchProxyResult::class.java) return bundleApplyResult as BundleEntity?

        return cache[bundleId]?.maxByOrNull { it.version }
    }

    override fun getBundles(bundleId: String): List<BundleEntity> {
        val bundleApplyResult = PatchProxy.applyOneRefs(bundleId, this, BundleCacheImpl::class.java, "7")
        if (bundleApplyResult != PatchProxyResult::class.java) return bundleApplyResult as List<BundleEntity>

        // Returns a new copy that callers can change without touching the cache; an unknown
        // bundleId gives an empty list.
        return cache[bundleId]?.let { CopyOnWriteArrayList(it) } ?: emptyList()
    }

    override fun removeBundleIds(bundleIds: MutableList<String>) {
        if (PatchProxy.applyVoidOneRefs(bundleIds, this, BundleCacheImpl::class.java, "5")) return
        // Each value is used as a map key, so its whole group is dropped; unknown keys are
        // ignored.
        bundleIds.forEach { cache.remove(it) }
    }

    override fun removeBundles(bundles: MutableList<BundleEntity>) {
        if (PatchProxy.applyVoidOneRefs(bundles, this, BundleCacheImpl::class.java, "3")) return

        bundles.forEach { bundle ->
            cache[bundle.bundleId]?.also { bundleList ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and up, removeIf deletes every entry whose id matches the given
                    // bundle's id.
                    bundleList.removeIf(
                        BundleIdPredicate(bundle)
                    )
                } else {
                    // Below API 26, only the first entry with a matching id is removed.
                    bundleList.find { it.id == bundle.id }?.let { bundleList.remove(it) }
                }
            }
        }
    }

    override fun getAllBundles(): List<BundleEntity> {
        val bundleApplyResult = PatchProxy.apply(null, this, BundleCacheImpl::class.java, "9")
        if (bundleApplyResult != PatchProxyResult::class.java) return bundleApplyResult as List<BundleEntity>

        // Joins all groups into one new list, in the map's iteration order and then each group's
        // own order.
        return cache.values.flatten()
    }

    override fun isEmpty(): Boolean {
        val bundleApplyResult =
            PatchProxy.apply(null, this, BundleCacheImpl::class.java, "6")
        if (bundleApplyResult != PatchProxyResult::class.java) return bundleApplyResult as Boolean

        // Checks map keys only, so a group emptied by findBundle or removeBundles still makes this
        // return false.
        return cache.isEmpty()
    }

    /**
     * Used by removeIf in removeBundles; it matches candidates on id alone and ignores version.
     */
    private class BundleIdPredicate (private val bundle: BundleEntity) : Predicate<BundleEntity> {
            override fun test(candidate: BundleEntity): Boolean {
                val bundleApplyResult = PatchProxy.applyOneRefs(candidate, this, BundleIdPredicate::class.java, "1")
                if (bundleApplyResult != PatchProxyResult::class.java) return bundleApplyResult as Boolean

                return candidate.id == bundle.id
            }
        }
}
