/*
 * Routes disk cache registrations and read, write and delete notifications to DDCCacheManager on
 * one low-priority background thread. Each public async method queues a task on the shared
 * executor. The matching private method then either calls DDCCacheManager at once or, while
 * shouldDefer holds, stores the request in the pending collections instead. Because a single
 * thread runs these tasks, requests take effect in submission order. Of the synchronous queries,
 * only hasCache checks shouldDefer, and it answers on the caller's thread.
 */
package com.kwai.performance.fluency.dynamic.disk.cache

import appstate.AppVisibility
import app.storage2.DiskCacheConfigManager
import cache.listener.ResourceCacheStore
import com.kwai.performance.fluency.dynamic.disk.MODE
import com.kwai.performance.fluency.dynamic.disk.cache.handler.KwaiDDCDiskCacheProtocol
import com.kwai.performance.fluency.dynamic.disk.cache.manager.DDCCacheManager
import com.kwai.performance.fluency.dynamic.disk.cache.model.PathConfig
import ddcmodel.PendingOperation
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicBoolean

object DDCCacheService {

    private const val TAG = "DDCCacheService"
    private const val SCHEDULE_METHOD_ID_KEY = "DDC_schedule_method_id"
    /**
     * A core pool size of 1 gives one worker thread, so tasks run one at a time in order, at
     * priority NORM_PRIORITY - 1, that is 4 against the default 5.
     */
    private val executor: ScheduledThreadPoolExecutor =
        ScheduledThreadPoolExecutor(/* corePoolSize = */ 1, /* threadFactory = */
            ThreadFactory { runnable ->
                Thread(runnable, "DDCCacheServiceThread")
                    .apply {
                        priority = Thread.NORM_PRIORITY - 1
                    }
            })

    private val initialized: AtomicBoolean = AtomicBoolean(false)
    /**
     * The set keeps registration order and drops a protocol that is already pending.
     */
    private val pendingProtocols: LinkedHashSet<KwaiDDCDiskCacheProtocol> = LinkedHashSet()
    private val pendingHandlers: ArrayList<ResourceCacheStore> = ArrayList()
    /**
     * Deferred operations grouped by path, where each list holds that path's requests in call
     * order, tagged with a MODE constant.
     */
    private val pendingOperations: LinkedHashMap<String, MutableList<PendingOperation>> =
        LinkedHashMap()

    fun registerHandlerAsync(handler: ResourceCacheStore) {
        executor.execute {
            registerHandler(handler)
        }
    }

    fun registerDiskCacheAsync(protocol: KwaiDDCDiskCacheProtocol) {
        executor.execute {
            registerDiskCache(protocol)
        }
    }

    fun readAsync(path: String, key: String, isDir: Boolean) {
        executor.execute {
            readCache(path, key, isDir)
        }
    }

    fun deleteAsync(path: String, key: String, isDir: Boolean) {
        executor.execute {
            deleteCache(path, key, isDir)
        }
    }

    fun writeAsync(
        path: String,
        key: String,
        isDir: Boolean = false,
        forceOverwrite: Boolean = false
    ) {
        executor.execute {
            writeCache(path, key, isDir, forceOverwrite)
        }
    }

    private fun registerHandler(handler: ResourceCacheStore) {
        // The handler is registered with the manager now, unless the app is in the foreground and
        // not yet initialized.
        if (shouldDefer() == false) {
            DDCCacheManager.registerCleanHandler(handler)
        } else {
            pendingHandlers.add(handler)
        }
    }

    private fun registerDiskCache(protocol: KwaiDDCDiskCacheProtocol) {
        if (shouldDefer() == false) {
            DDCCacheManager.registerDiskCache(protocol)
        } else {
            pendingProtocols.add(protocol)
        }
    }

    private fun readCache(path: String, key: String, isDir: Boolean) {
        if (shouldDefer() == false) {
            DDCCacheManager.evictCache(path, key, isDir)
        } else {
            // getOrPut creates a path's list on the first deferral, so later reads, writes or
            // deletes on the same path append to it.
            pendingOperations.getOrPut(path) {
                ArrayList()
            }.add(PendingOperation(key = key, mode = MODE.READ, isDir = isDir))
        }
    }

    private fun writeCache(
        path: String,
        key: String,
        isDir: Boolean = false,
        forceOverwrite: Boolean = false
    ) {
        if (shouldDefer() == false) {
            DDCCacheManager.putCacheRecord(path, key, isDir, forceOverwrite)
        } else {
            // The deferred record holds only key, mode and isDir.
            pendingOperations.getOrPut(path) {
                ArrayList()
            }.add(PendingOperation(key = key, mode = MODE.WRITE, isDir = isDir))
        }
    }

    private fun deleteCache(path: String, key: String, isDir: Boolean) {
        if (shouldDefer() == false) {
            DDCCacheManager.removeCache(path, key, isDir)
        } else {
            pendingOperations.getOrPut(path) {
                ArrayList()
            }.add(PendingOperation(key = key, mode = MODE.DELETE, isDir = isDir))
        }
    }

    fun hasCache(path: String, key: String): Boolean {
        // While deferring, this reports no cache even if a record exists, without asking the
        // manager.
        if (shouldDefer()) {
            return false
        }
        return DDCCacheManager.hasCacheRecord(path, key)
    }

    fun isSupportedPath(path: String): Boolean {
        return DiskCacheConfigManager.isCleanablePath(path)
    }

    fun getPathConfig(path: String): PathConfig {
        return DiskCacheConfigManager.getPathConfig(path)
    }

    // 满足条件且尚未初始化时，操作先暂存
    private fun shouldDefer(): Boolean {
        // Deferral needs both conditions, so in the background, or once initialized is true, every
        // call passes straight through.
        return AppVisibility.isForeground() && initialized.get() == false
    }
}
