/*
 * Periodically scans the sessions returned by sessionGetter and passes each one it judges a zombie
 * to zombieKiller, then reschedules itself on the worker with the delay of the current
 * RefreshPolicy. Trim-memory callbacks from the application context choose that policy and force
 * an immediate run by cancelling the pending one and posting anew. The volatile fields
 * currentLevel and stopped are shared between those callbacks, the monitor calls and the run on
 * the worker. startMonitor registers the listener and starts the loop, and stopMonitor unregisters
 * it and halts the loop.
 */
package com.kwai.soc.arch.misaren.core.internal.core

import android.content.ComponentCallbacks2
import android.content.ComponentCallbacks2.*
import android.content.Context
import android.content.res.Configuration
import androidx.annotation.VisibleForTesting
import com.kwai.soc.arch.misaren.base.util.LogUtil
import com.kwai.soc.arch.misaren.core.internal.util.ThreadUtil
import app.mediaconfig.PlaybackMonitor
import app.mediaconfig.RefreshPolicy
import misaren.api.MisarenEventTask
import misaren.TaskRunner

class ZombieMemoryCleaner(
    private val context: Context,
    private val worker: TaskRunner,
    private val sessionGetter: () -> List<MisarenEventTask>,
    private val zombieKiller: (MisarenEventTask) -> Unit
) : PlaybackMonitor {
    companion object {
        const val TAG = "ZombieMemoryCleaner"
    }

    /**
     * Written by the trim callback and read by cleanTask, so it is volatile; starts at
     * NormalPolicy until a trim event arrives.
     */
    @Volatile
    private var currentLevel: RefreshPolicy = RefreshPolicy.NormalPolicy.INSTANCE

    /**
     * Once true, cleanTask aborts and no longer reschedules.
     */
    @Volatile
    private var stopped: Boolean = false

    private val lowMemoryListener = object : ComponentCallbacks2 {
        override fun onConfigurationChanged(newConfig: Configuration) {

        }

        override fun onLowMemory() {

        }

        override fun onTrimMemory(level: Int) {
            LogUtil.log(TAG) {
                "onTrimMemory -> $level"
            }

            // Running levels (moderate, low, critical) map to LightPolicy, UI_HIDDEN maps to
            // NormalPolicy, and the background levels plus any unlisted value map to HeavyPolicy;
            // every branch also triggers an immediate run.
            when (level) {
                TRIM_MEMORY_RUNNING_MODERATE,
                TRIM_MEMORY_RUNNING_LOW,
                TRIM_MEMORY_RUNNING_CRITICAL -> {
                    updateCurrentLevel(RefreshPolicy.LightPolicy.INSTANCE)
                    scheduleByManual()
                }

                TRIM_MEMORY_UI_HIDDEN -> {
                    updateCurrentLevel(RefreshPolicy.NormalPolicy.INSTANCE)
                    scheduleByManual()
                }

                TRIM_MEMORY_BACKGROUND,
                TRIM_MEMORY_MODERATE,
                TRIM_MEMORY_COMPLETE -> {
                    updateCurrentLevel(RefreshPolicy.HeavyPolicy.INSTANCE)
                    scheduleByManual()
                }

                else -> {
                    updateCurrentLevel(RefreshPolicy.HeavyPolicy.INSTANCE)
                    scheduleByManual()
                }
            }
        }
    }

    /**
     * Stored as one instance so post, postDelayed and cancel all receive the same reference; the
     * level is read once so the clean and the next delay use the same policy.
     */
    private val cleanTask: () -> Unit = {
        if (!stopped) {
            val level = currentLevel
            onMemoryClean(level)
            scheduleNext(level)
        } else {
            LogUtil.log(TAG) {
                "abort task cause of STOPPED"
            }
        }
    }

    /**
     * 开启监测任务的时候需要保注册 [ComponentCallbacks2] 列在一个 post task 里
     */
    override fun startMonitor() {
        LogUtil.log(TAG) {
            "start monitor"
        }
        ThreadUtil.post({
            registerLowMemoryListener()
        })
        // Kicks off the loop right away; later runs come from scheduleNext.
        scheduleByManual()
    }

    override fun stopMonitor() {
        LogUtil.log(TAG) {
            "stop monitor"
        }
        ThreadUtil.post({
            unregisterLowMemoryListener()
        })
        // Any run that starts after this flag is set aborts without posting another.
        stopped = true
        worker.cancel(cleanTask)
    }

    override fun onMemoryClean(level: RefreshPolicy) {
        LogUtil.log(TAG) {
            "memory clean invoked by level [$level]"
        }
        val sessions = sessionGetter.invoke()

        if (sessions.isEmpty()) {
            LogUtil.log(TAG) {
                "no one valid session, abort this time."
            }
            return
        }

        val now = System.currentTimeMillis()
        val zombies = sessions.filter {
            // A session's own eventName overrides the current level; "never" sessions are always
            // kept, and unknown names fall back to level.
            val policy = when (it.eventName) {
                "heavy" -> RefreshPolicy.HeavyPolicy.INSTANCE
                "normal" -> RefreshPolicy.NormalPolicy.INSTANCE
                "light" -> RefreshPolicy.LightPolicy.INSTANCE
                "never" -> return@filter false
                else -> level
            }
            val hasValidLifeCycle = it.timestamp < policy.maxDelayMs
            val hasValidDuration = now - it.duration < policy.minDelayMs
            // A session is killed only when both checks fail, e.g. maxDelayMs 1000 with timestamp
            // 2000, and minDelayMs 500 with now minus duration 800, gives false and false, so it
            // is a zombie.
            !(hasValidLifeCycle || hasValidDuration)
        }

        LogUtil.log(TAG) {
            "[${zombies.size}] zombies found"
        }
        zombies.forEach {
            LogUtil.log(TAG) {
                "kill zombie [$it]"
            }
            zombieKiller.invoke(it)
        }
        // GC is requested only after at least one kill.
        if (zombies.isNotEmpty()) {
            Runtime.getRuntime().gc()
        }
    }


    fun scheduleNext(level: RefreshPolicy) {
        LogUtil.log(TAG) {
            "schedule next task by level [$level]"
        }
        worker.postDelayed(cleanTask, null, level.delayMs)
    }

    fun scheduleByManual() {
        // Drops any pending delayed run before posting an immediate one, so a trim event does not
        // wait out the old delay.
        worker.run {
            cleanTask.let {
                LogUtil.log(TAG) {
                    "cancel prev task"
                }
                cancel(it)
            }
            cleanTask.let {
                LogUtil.log(TAG) {
                    "post next task immediately"
                }
                post(it)
            }
        }
    }

    fun updateCurrentLevel(level: RefreshPolicy) {
        if (currentLevel != level) {
            val preLevel = currentLevel
            currentLevel = level
            LogUtil.log(TAG) {
                "level changed from [$preLevel] to [$level]"
            }
        }
    }

    @VisibleForTesting
    fun registerLowMemoryListener() {
        // Uses the application context here and when unregistering, so the same context holds and
        // releases the listener.
        context.applicationContext.registerComponentCallbacks(
            lowMemoryListener
        )
    }

    @VisibleForTesting
    fun unregisterLowMemoryListener() {
        context.applicationContext.unregisterComponentCallbacks(
            lowMemoryListener
        )
    }
}
