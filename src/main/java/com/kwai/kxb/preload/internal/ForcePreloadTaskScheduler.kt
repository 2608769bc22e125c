/*
 * Tracks forced preload tasks, each a Runnable that calls PreloadManager.preload for one platform
 * and source. schedule only creates and records a task and does not post it anywhere. cancel drops
 * matching tasks from the list and removes their pending callbacks from MainThreadExecutor.
 */
package com.kwai.kxb.preload.internal

import preload.PreloadManager
import preload.PreloadLogger
import com.kwai.kxb.PlatformType
import com.kwai.kxb.preload.PreloadSource
import gl1.MainThreadExecutor
import java.util.concurrent.CopyOnWriteArrayList

internal object ForcePreloadTaskScheduler {
    /**
     * Copy-on-write, so filtering in cancel iterates a snapshot that concurrent adds cannot
     * disturb.
     */
    val tasks = CopyOnWriteArrayList<PreloadTask>()

    class PreloadTask(val platformType: PlatformType?,
                      val mPreloadSource: PreloadSource) : Runnable {
        override fun run() {
            PreloadLogger.log(platformType, "execute preload task: $this")
            PreloadManager.preload(
                platformType,
                mPreloadSource,
                true
            )
        }
    }

    fun cancel(type: PlatformType?) {
        // A null type matches every task. Matching tasks lose their main-thread callbacks first
        // and are then removed from the list together.
        tasks.removeAll(tasks.filter {
            if (type == null || type == it.platformType) {
                PreloadLogger.log(type, "remove preload task: $it")
                MainThreadExecutor.removeCallbacks(it)
                return@filter true
            }
            return@filter false
        })
    }

    fun schedule(type: PlatformType?, preloadSource: PreloadSource): PreloadTask {
        return PreloadTask(type, preloadSource).apply {
            tasks.add(this)
            PreloadLogger.log(type, "add preload task: $this")
        }
    }
}
