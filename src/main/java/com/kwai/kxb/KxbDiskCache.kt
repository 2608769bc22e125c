package com.kwai.kxb

import android.os.StatFs
import step.BundleDirs
import java.io.File

/** The bundle manager's files on disk: how much they take, the space left and the size limit. */
object KxbDiskCache {

    private const val MAX_CACHE_SIZE_KEY = "kxb_max_cache_size_mb"
    private const val DEFAULT_MAX_CACHE_SIZE_MB = 200L
    private const val BYTES_PER_MB = 1024L * 1024L

    @Volatile
    private var cachedMaxSize: Long = -1L

    /** Bytes taken by all files under the bundle root. */
    fun getStorageUsage(): Long = sizeOf(BundleDirs.getRootDir())

    /**
     * Whether at least [minSpace] MB are free where the bundles live. Without [force] a failed
     * look-up counts as enough space.
     */
    fun checkDiskSpace(force: Boolean, minSpace: Int): Boolean {
        return try {
            val root = BundleDirs.getRootDir()
            val dir = if (root.exists()) root else root.parentFile ?: root
            val available = StatFs(dir.absolutePath).availableBytes
            available >= minSpace * BYTES_PER_MB
        } catch (e: Throwable) {
            !force
        }
    }

    /** The size limit of the bundle cache in bytes, from the switch; [fromCache] reuses the last read. */
    fun getMaxCacheSize(fromCache: Boolean): Long {
        if (fromCache && cachedMaxSize >= 0) return cachedMaxSize
        val mb = if (KxbManager.hasConfig()) {
            KxbManager.getConfig().getSwitchProvider()
                .getValue(MAX_CACHE_SIZE_KEY, Long::class.java, DEFAULT_MAX_CACHE_SIZE_MB) ?: DEFAULT_MAX_CACHE_SIZE_MB
        } else {
            DEFAULT_MAX_CACHE_SIZE_MB
        }
        cachedMaxSize = mb * BYTES_PER_MB
        return cachedMaxSize
    }

    private fun sizeOf(file: File): Long {
        if (!file.exists()) return 0L
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }
}
