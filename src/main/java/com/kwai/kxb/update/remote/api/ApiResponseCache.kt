/*
 * Keeps the last LoadResult both in memory and as JSON in the kxb_response_cache file under the
 * bundle root dir, and answers per-bundle lookups from it. scheduleInitialLoad,
 * removeInvalidBundles and updateResponseCache only post tasks to KxbSchedulers.threadPool. Those
 * tasks then load the file into memory, prune entries and rewrite the file, or replace the whole
 * cache and rewrite the file. getCachedBundle reads memory only, while getBundleFromFile falls
 * back to parsing the file. lastModified, set by a file load or a save, drives isCacheExpired.
 */
package com.kwai.kxb.update.remote.api

import androidx.annotation.WorkerThread
import com.kwai.kxb.Kxb
import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.ExpConfig
import com.kwai.kxb.service.kxbLog
import com.kwai.kxb.utils.KxbSchedulers
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import debug.DebugSwitches
import entity.BundleEntity
import java.io.File
import load.BundleDataItem
import load.LoadResult
import step.BundleDirs
import version.VersionManager

internal object ApiResponseCache {
    /**
     * Resolved once, when the object is first initialised.
     */
    private val CACHE_FILE = File(BundleDirs.getRootDir(), "kxb_response_cache")

    /**
     * Volatile so a value written by a pool task is seen by lookups on other threads. It stays
     * null until a load or save succeeds.
     */
    @Volatile private var responseCache: LoadResult? = null

    /**
     * Millisecond timestamp of the cached response. A value of 0 means no load or save has set it,
     * and isCacheExpired treats that as expired.
     */
    private var lastModified: Long = 0

    @WorkerThread
    fun getBundleFromFile(platformType: PlatformType, bundleId: String): BundleDataItem? {
        val result = PatchProxy.applyTwoRefs(platformType, bundleId, this, ApiResponseCache::class.java,"8")
        if (result !== PatchProxyResult::class.java) {
            return result as BundleDataItem?
        }

        // VersionManager is refreshed before every lookup, even when the answer comes from memory.
        VersionManager.refresh()
        return getResponseFromFile()?.let { result ->
            result.findBundleResponse(platformType, bundleId)
        }
    }

    private fun getResponseFromFile(): LoadResult? {
        val result1 = PatchProxy.apply(null, this, ApiResponseCache::class.java,"9")
        if (result1 !== PatchProxyResult::class.java) {
            return result1 as LoadResult?
        }

        // Memory wins: the file is read only while no response is cached.
        if (responseCache != null) {
            return responseCache
        }
        // This path parses the file without the object's lock and without setting lastModified, so
        // isCacheExpired keeps reporting expired until loadFromFile or saveResponse runs. A
        // response that appeared in memory meanwhile is kept, but this call still returns its own
        // parse.
        return if (CACHE_FILE.isFile) {
            try {
                val jsonStr = CACHE_FILE.readText()
                val result = Kxb.instance.fromJson(jsonStr, LoadResult::class.java)
                if (responseCache == null) {
                    responseCache = result
                }
                result
            } catch (e: Throwable) {
                kxbLog.w("parse response cache file failed", e)
                null
            }
        } else {
            null
        }
    }

    fun getCachedBundle(platformType: PlatformType, bundleId: String): BundleDataItem? {
        val result1 = PatchProxy.applyTwoRefs(platformType, bundleId, this, ApiResponseCache::class.java,"7")
        if (result1 !== PatchProxyResult::class.java) {
            return result1 as BundleDataItem?
        }

        // With the debug switch off every lookup misses. With it on only memory is searched, so
        // before a load this returns null without touching disk.
        if (DebugSwitches.response_cache.querySwitch()) {
            return responseCache.findBundleResponse(platformType, bundleId)
        } else {
            kxbLog.info("response cache is disabled by debug switch")
        }

        return null
    }

    /**
     * Returns the first entry in the platform's list with the same bundleId whose isFailed and
     * isCorrupted are not true, so null flags count as usable. A null receiver or a missing
     * platform list gives null. It holds the object's lock, so it does not run while
     * removeInvalidBundleSync edits the list.
     */
    @Synchronized
    private fun LoadResult?.findBundleResponse(type: PlatformType, bundleId: String): BundleDataItem? {

        val result1 = PatchProxy.applyThreeRefs(this, type, bundleId, this@ApiResponseCache, ApiResponseCache::class.java,"10")
        if (result1 !== PatchProxyResult::class.java) {
            return result1 as BundleDataItem?
        }

        return this?.response?.bundles?.get(type)?.find {
            it.bundleId == bundleId
                    && it.isFailed != true
                    && it.isCorrupted != true
        }
    }

    fun isCacheExpired(platformType: PlatformType, bundleId: String): Boolean {
        val result2 = PatchProxy.applyTwoRefs(platformType, bundleId, this, ApiResponseCache::class.java,"11")
        if (result2 !== PatchProxyResult::class.java) {
            return result2 as Boolean
        }

        // Example: with lastModified 1_000_000 and an expire value of 60_000 for the bundle, this
        // is false before 1_060_000 ms and true from then on. A bundle with no ExpConfig entry is
        // always expired.
        if (lastModified == 0L) return true
        val expireTime = ExpConfig.bundleExpire[platformType]?.get(bundleId) ?: return true
        return System.currentTimeMillis() >= lastModified + expireTime
    }

    /**
     * 抛到后台线程
     */
    fun scheduleInitialLoad() {
        if (PatchProxy.applyVoid(null, this, ApiResponseCache::class.java,"1")) {
            return
        }

        // Skipped when memory already holds a response. The task checks again because a save may
        // land before it runs.
        if (responseCache != null) return
        KxbSchedulers.threadPool.scheduleDirect(PreloadTask)
    }

    private object PreloadTask : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, PreloadTask::class.java,"1")) {
                return
            }

            if (responseCache != null) return
            // A missing file leaves the cache empty and lastModified at 0.
            if (!CACHE_FILE.isFile) {
                kxbLog.info("response cache is not a file")
                return
            }
            loadFromFile()
        }
    }

    @Synchronized
    private fun loadFromFile() {

        if (PatchProxy.applyVoid(null, this, ApiResponseCache::class.java,"2")) {
            return
        }

        try {
            val jsonStr = CACHE_FILE.readText()
            // A read or parse failure leaves both fields unchanged. On success, lastModified is
            // the file's modification time, not the current time.
            responseCache = Kxb.instance.fromJson(jsonStr, LoadResult::class.java)
            lastModified = CACHE_FILE.lastModified()
            kxbLog.info("read response cache success")
        } catch (e: Exception) {
            kxbLog.w("read response cache failed", e)
        }
    }

    /**
     * 放在后台线程执行
     */
    fun removeInvalidBundles(platformType: PlatformType, invalidBundles: List<BundleEntity>?) {
        if (PatchProxy.applyVoidTwoRefs(platformType, invalidBundles, this, ApiResponseCache::class.java,"5")) {
            return
        }

        // The list is captured as passed, and the removal happens later on the pool.
        KxbSchedulers.threadPool.scheduleDirect(RemoveInvalidTask(platformType, invalidBundles))
    }

    private class RemoveInvalidTask(private val type: PlatformType, private val invalidBundles: List<BundleEntity>?): Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, RemoveInvalidTask::class.java,"1")) {
                return
            }

            removeInvalidBundleSync(type, invalidBundles)
        }
    }

    @Synchronized
    private fun removeInvalidBundleSync(type: PlatformType, invalidBundles: List<BundleEntity>?) {

        if (PatchProxy.applyVoidTwoRefs(type, invalidBundles, this, ApiResponseCache::class.java,"6")) {
            return
        }

        // Nothing to do for a null or empty list.
        if (invalidBundles == null || invalidBundles.isEmpty()) {
            kxbLog.info("remove invalid bundle is null, return.")
            return
        }
        (responseCache?.response?.bundles?.get(type) as? MutableList<BundleDataItem>)?.let { bundleInfos ->
            val removeAllResult = bundleInfos.removeAll { bundleInfo ->
                val isRemove = invalidBundles.any { invalidBundle ->
                    invalidBundle.bundleId == bundleInfo.bundleId && invalidBundle.versionCode == bundleInfo.versionCode
                }
                if (isRemove) {
                    kxbLog.info("$bundleInfo was removed from response cache.")
                }
                isRemove
            }
            // An entry is removed only when both bundleId and versionCode match an invalid bundle.
            // For example, cached (a,3) and (a,4) with invalid (a,3) leaves (a,4). If the platform
            // list is missing or not castable to MutableList, or nothing matched, the file is not
            // rewritten; otherwise the whole response is written back.
            if (removeAllResult) {
                CACHE_FILE.writeText(Kxb.instance.toJson(responseCache))
            }
        }
    }

    /**
     * 旁路更新整体 response cache
     */
    fun updateResponseCache(updateResponse: LoadResult) {
        if (PatchProxy.applyVoidOneRefs(updateResponse, this, ApiResponseCache::class.java,"3")) {
            return
        }

        // Asynchronous: memory still holds the old response until SaveResponseTask runs.
        KxbSchedulers.threadPool.scheduleDirect(SaveResponseTask(updateResponse))
    }

    private class SaveResponseTask(private val response: LoadResult): Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, SaveResponseTask::class.java,"1")) {
                return
            }

            saveResponse(response)
        }
    }

    @Synchronized
    private fun saveResponse(updateResponse: LoadResult) {

        if (PatchProxy.applyVoidOneRefs(updateResponse, this, ApiResponseCache::class.java,"4")) {
            return
        }

        // Replaces the whole cache and stamps lastModified with the current time, so expiry
        // restarts from the save, then writes the file. Write errors are not caught here and
        // surface in the pool task.
        this.responseCache = updateResponse
        lastModified = System.currentTimeMillis()
        CACHE_FILE.writeText(Kxb.instance.toJson(updateResponse))
        kxbLog.info("save response cache")
    }
}
