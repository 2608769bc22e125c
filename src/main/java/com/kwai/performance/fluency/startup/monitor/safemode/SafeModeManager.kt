/*
 * Keeps a persisted launch failure count in StartupPreferenceManager and acts on it using the
 * TraceState set through setConfig. While the count is below that config's threshold, each
 * foreground checkSafeMode call adds one. Once the count reaches the threshold, the call runs the
 * details action and then reportSafeModeItems. That method reports the labels and then calls
 * applySolutions. applySolutions fetches solutions off-thread and hands each one's config to the
 * entry whose identity matches. When any entry matches, the count goes back to zero. setConfig
 * must come first, because every other path stops early while the config is null.
 */
package com.kwai.performance.fluency.startup.monitor.safemode

import com.kwai.performance.fluency.startup.monitor.StartupPreferenceManager
import com.kwai.performance.monitor.base.runAsync
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.CountDownLatch
import kotlin.jvm.JvmStatic
import app.perf.monitor.EventReporter
import app.perf.monitor.MonitorUtils
import patch.Identifiable
import patch.SolutionsConfig
import app.kop.state.TraceState

/**
 * 安全模式管理器
 */
object SafeModeManager {
    const val TAG = "SafeModeManager"

    /**
     * Null until setConfig runs; while it is null, findPatchHandler returns null and every other
     * method returns without doing anything.
     */
    private var sConfig: TraceState? = null

    @JvmStatic
    fun checkSafeMode() {
        // A true result from PatchProxy.applyVoid skips the whole body; each method here starts
        // with the same kind of check under its own key.
        if (PatchProxy.applyVoid(null, null, SafeModeManager::class.java, "1")) {
            return
        }
        sConfig ?: return
        // Background launches neither raise the count nor trigger the threshold branch.
        if (!MonitorUtils.isAppForeground()) {
            return
        }
        val curFailedCount = StartupPreferenceManager.launchFailedCount
        // 启动失败次数达到阈值时进入安全模式
        if (curFailedCount >= sConfig!!.count) {
            sConfig!!.details.invoke()
            reportSafeModeItems()
        } else {
            val newFailedCount = curFailedCount + 1
            StartupPreferenceManager.setLaunchFailedCount(newFailedCount)
        }
    }

    @JvmStatic
    fun applySolutions() {
        if (PatchProxy.applyVoid(null, null, SafeModeManager::class.java, "2")) {
            return
        }
        sConfig ?: return
        val inst = sConfig ?: return
        // A null primary getter means there are no solutions to apply, so nothing is fetched and
        // the counter is left alone.
        val getter = inst.primary ?: return
        try {
            // The caller blocks on await until the async block has finished. The latch
            // also makes any stored solutions visible on this thread.
            val waiter = CountDownLatch(1)
            // Stays null if the getter throws; orEmpty below then turns that into an empty loop.
            var solutions: List<SolutionsConfig.Solution>? = null
            // 在异步线程获取修复方案，并等待其返回
            runAsync {
                try {
                    solutions = getter.invoke().solutions
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    // Counting down in finally means await returns even when the getter throws.
                    waiter.countDown()
                }
            }
            // Waits with no timeout, so this thread stalls for as long as the getter runs.
            waiter.await()

            var hasChanged = false
            for (solution in solutions.orEmpty()) {
                val handler: Identifiable? = findPatchHandler(solution)
                if (handler != null) {
                    // Only solutions with a matching entry are applied; those without one are
                    // skipped silently.
                    handler.setIdentity(solution.config)
                    hasChanged = true
                }
            }

            if (hasChanged) {
                // A null reason is not "CRASH", so this always zeroes the stored count.
                resetCounter(null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setConfig(config: TraceState?) {
        sConfig = config
    }

    /**
     * Returns the first config entry whose identity() equals the solution's identity, or null if
     * none match or no config is set; duplicates after the first are never used.
     */
    fun findPatchHandler(solution: SolutionsConfig.Solution): Identifiable? {
        val result = PatchProxy.applyOneRefs(solution, this, SafeModeManager::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Identifiable?
        }
        return sConfig?.entries?.firstOrNull { it.identity() == solution.identity }
    }

    /**
     * The reason "CRASH" leaves the count untouched, while any other reason, including null, sets
     * it to 0; nothing happens without a config.
     */
    fun resetCounter(reason: String?) {
        if (PatchProxy.applyVoidOneRefs(reason, this, SafeModeManager::class.java, "4")) {
            return
        }
        sConfig ?: return
        if ("CRASH" == reason) {
            return
        } else {
            StartupPreferenceManager.setLaunchFailedCount(0)
        }
    }

    /**
     * Each label is reported with its map key, so {1: ["a", "b"]} reports ("a", 1) then ("b", 1).
     * A failing report is caught here, so applySolutions still runs. A null labels builder or a
     * null map skips both reporting and applySolutions.
     */
    fun reportSafeModeItems() {
        if (PatchProxy.applyVoid(null, this, SafeModeManager::class.java, "3")) {
            return
        }
        if (sConfig != null && sConfig?.labels != null) {
            val buildLabels = sConfig?.labels
            val labels: Map<Int, List<String>>? = buildLabels?.invoke()
            if (labels != null) {
                try {
                    for ((key, value) in labels.entries) {
                        for (label in value) {
                            EventReporter.report(label, key)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                applySolutions()
            }
        }
    }
}
