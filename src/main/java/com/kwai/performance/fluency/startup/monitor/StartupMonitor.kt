/*
 * Singleton startup monitor that owns a list of trackers and passes lifecycle, reset, finish and
 * source-change events to them and to registered listeners. init must run first: it wires the
 * file, preference and safe-mode helpers, then registers the built-in trackers in a fixed order.
 * Before init, the tracker and event calls throw in debug builds and return an empty or false
 * result otherwise. A cycle runs resetTrack, which may switch startupMode and re-arm trackers,
 * then notifyTrack for source changes, then finishTrack, which takes effect once per cycle. Events
 * are found by key across trackers.
 */
package com.kwai.performance.fluency.startup.monitor

import android.app.Activity
import app.perf.monitor.Logger2
import startupmode.isPrimaryMode
import startupmode.isSecondaryMode
import startupmode.isTertiaryMode
import app.track.lifecycle.LifecycleSender
import app.track.lifecycle.TrackListener
import com.kwai.performance.fluency.startup.monitor.safemode.SafeModeManager
import com.kwai.performance.fluency.startup.monitor.tracker.CrashTracker
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker
import com.kwai.performance.fluency.startup.monitor.tracker.FrameworkTracker
import com.kwai.performance.fluency.startup.monitor.tracker.LogTracker
import com.kwai.performance.fluency.startup.monitor.tracker.PremainTracker
import com.kwai.performance.fluency.startup.monitor.tracker.ProcessTracker
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.monitor.base.CommonConfig
import com.kwai.performance.monitor.base.Monitor
import com.kwai.performance.monitor.base.MonitorBuildConfig
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 启动监控器
 *
 * 管理启动过程中的[Tracker]，分发启动阶段（冷启动、暖启动等）、启动来源等事件
 *
 */
object StartupMonitor : Monitor<StartupMonitorConfig>(), LifecycleSender {

    const val TAG = "StartupMonitor"

    /**
     * Copy-on-write lists let listeners be added or removed while a dispatch loop iterates them,
     * without a ConcurrentModificationException.
     */
    private val mFinishTrackListeners = CopyOnWriteArrayList<OnFinishTrackListener>()

    /**
     * Set by finishTrack so that it acts once per cycle and notifyTrack goes quiet; cleared again
     * by resetTrack.
     */
    @Volatile var isFinished = false
        private set

    /**
     * Starts as COLD and changes only when resetTrack's mode check passes; finishTrack reads it to
     * choose which activity to report.
     */
    @Volatile var startupMode = "COLD"
        private set

    private val mStartupSourceChangedListeners =
        CopyOnWriteArrayList<OnStartupSourceChangedListener>()

    /**
     * Insertion order is the order that every dispatch loop and every event lookup visits the
     * trackers.
     */
    private val mChildTrackers = CopyOnWriteArrayList<Tracker>()

    /**
     * 所有Tracker
     */
    val trackers: List<Tracker>
        get() {
            // Returns the backing list typed as read-only; in release builds an uninitialized
            // monitor gives a fresh empty list instead of throwing.
            return if (isInitialized) {
                mChildTrackers
            } else {
                if (MonitorBuildConfig.isDebug()) {
                    throw RuntimeException("Monitor is not initialized")
                }
                mutableListOf()
            }
        }

    /**
     * 添加监听器
     *
     * @param listener 监听器对象
     */
    fun addOnFinishTrackListener(listener: OnFinishTrackListener) {
        mFinishTrackListeners.add(listener)
    }

    /**
     * 添加启动来源改变监听器
     *
     * @param listener 监听器对象
     */
    fun addOnStartupSourceChangedListener(listener: OnStartupSourceChangedListener) {
        mStartupSourceChangedListeners.add(listener)
    }

    /**
     * 添加[Tracker]
     *
     * [Tracker]用于监控启动过程中的某个节点或传递启动过程中的事件消息
     *
     * @param tracker [Tracker]
     */
    fun addTracker(tracker: Tracker) {
        if (isInitialized) {
            val startTime = System.currentTimeMillis()
            // Trackers that are also senders get attached before their init runs, and a tracker
            // joins the list only after init returns, so a throwing init leaves it out.
            if (tracker is LifecycleSender) {
                tracker.attach(this)
            }
            tracker.init(commonConfig, monitorConfig)
            mChildTrackers.add(tracker)
            val costTime = System.currentTimeMillis() - startTime
            Logger2.d(TAG, "fun addTracker(${tracker::class.java}) [${costTime}ms]")
        } else {
            // Without init the tracker is dropped: it throws in debug and is silently ignored in
            // release.
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
        }
    }

    /**
     * 绑定[monitor]，监听生命期
     */
    override fun attach(monitor: LifecycleSender) {
        // Delegates to LifecycleSender's own implementation of attach.
        super<LifecycleSender>.attach(monitor)
    }

    /**
     * 结束[Tracker]中的监控
     *
     * [reason]是结束标识
     */
    override fun finishTrack(reason: String) {
        if (isInitialized) {
            // This reason resets the safe-mode counter but leaves the cycle open: isFinished stays
            // false and no tracker or listener is told.
            if (reason == "APPLICATION_CREATE_UNOWNED_ACTIVITY") {
                SafeModeManager.resetCounter(reason)
                return
            }
            // Later calls, even with another reason, do nothing until resetTrack clears the flag.
            if (!isFinished) {
                isFinished = true
                val startTime = System.currentTimeMillis()
                // Trackers are told first; the outside listeners follow.
                for (tracker in mChildTrackers) {
                    if (tracker is TrackListener) {
                        tracker.onFinishTrack(reason)
                    }
                }
                mFinishTrackListeners.forEach {
                    // Both activities come from weak references, looked up again for each
                    // listener; if an activity has been collected, the listener receives null.
                    val firstCreatedActivity = getEvent<WeakReference<Activity>>("FIRST_CREATED_ACTIVITY")?.get()
                    val resumedActivity = getEvent<WeakReference<Activity>>("FIRST_RESUMED_ACTIVITY")?.get()
                    // HOT reports the first resumed activity, every other mode the first created
                    // one; for example, startupMode WARM picks FIRST_CREATED_ACTIVITY.
                    val currentActivity = if (startupMode == "HOT") resumedActivity else firstCreatedActivity
                    it.onFinishTrack(startupMode, reason, currentActivity)
                }
                val costTime = System.currentTimeMillis() - startTime
                Logger2.d(TAG, "fun finishTrack() [${costTime}ms]")
                // Reached only on the first finish of a cycle, after all dispatch is done.
                SafeModeManager.resetCounter(reason)
            }
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
        }
    }

    /**
     * 获取[Tracker]中的某个事件
     *
     * @param key 内部键
     * @param clazz [Tracker]类型，降低查询范围
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getEvent(
        key: String,
        clazz: Class<out Tracker> = Tracker::class.java,
    ): T? {
        return if (isInitialized) {
            // Scans trackers that are instances of clazz in insertion order, and the first
            // non-null value for key wins, so a key held by two trackers resolves to the
            // earlier-added one. The cast is unchecked, so a wrong T fails only where the caller
            // uses the value.
            mChildTrackers
                .filter { clazz.isInstance(it) }
                .firstNotNullOfOrNull {
                    it.getEvent(key)
                } as T?
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
            null
        }
    }

    /**
     * 获取[Tracker]中的事件
     *
     * @param clazz [Tracker]类型，降低查询范围
     */
    fun getEvents(clazz: Class<out Tracker> = Tracker::class.java): Map<String, Any> {
        return if (isInitialized) {
            val result = mutableMapOf<String, Any>()
            // Maps are merged in insertion order with +=, so on a duplicate key the later-added
            // tracker overwrites the earlier one, the reverse of getEvent's priority.
            mChildTrackers
                .filter { clazz.isInstance(it) }
                .map { tracker ->
                    tracker.all
                }
                .forEach {
                    result += it
                }
            result
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
            mapOf()
        }
    }

    /**
     * 通知监控器启动来源改变
     */
    override fun notifyTrack(tag: Int) {
        if (isInitialized) {
            // Source changes after finish are dropped until the next resetTrack.
            if (isFinished) return
            val startTime = System.currentTimeMillis()
            mStartupSourceChangedListeners.forEach {
                // Values are read again for each listener; a missing source or details becomes an
                // empty string, while the push id stays nullable.
                it.onStartupSourceChanged(
                    getEvent<String>("STARTUP_SOURCE") ?: "",
                    getEvent<String>("STARTUP_DETAILS") ?: "",
                    getEvent<String>("STARTUP_PUSH_ID")
                )
            }
            val costTime = System.currentTimeMillis() - startTime
            Logger2.d(TAG, "fun notifyTrack($tag) [${costTime}ms]")
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
        }
    }

    /**
     * Application#attachBaseContext()之后调用
     */
    override fun onApplicationPostAttachContext() {
        val startTime = System.currentTimeMillis()
        // No init check here: before init the tracker list is empty, so the loop does nothing; the
        // other three application hooks behave the same.
        for (tracker in mChildTrackers) {
            tracker.onApplicationPostAttachContext()
        }
        val costTime = System.currentTimeMillis() - startTime
        Logger2.d(TAG, "fun onApplicationPostAttachContext() [${costTime}ms]")
    }

    /**
     * Application#onCreate()之后调用
     */
    override fun onApplicationPostCreate() {
        val startTime = System.currentTimeMillis()
        for (tracker in mChildTrackers) {
            tracker.onApplicationPostCreate()
        }
        val costTime = System.currentTimeMillis() - startTime
        Logger2.d(TAG, "fun onApplicationPostCreate() [${costTime}ms]")
    }

    /**
     * Application#attachBaseContext()之前调用
     */
    override fun onApplicationPreAttachContext() {
        val startTime = System.currentTimeMillis()
        for (tracker in mChildTrackers) {
            tracker.onApplicationPreAttachContext()
        }
        val costTime = System.currentTimeMillis() - startTime
        Logger2.d(TAG, "fun onApplicationPreAttachContext() [${costTime}ms]")
    }

    /**
     * Application#onCreate()之前调用
     */
    override fun onApplicationPreCreate() {
        val startTime = System.currentTimeMillis()
        for (tracker in mChildTrackers) {
            tracker.onApplicationPreCreate()
        }
        val costTime = System.currentTimeMillis() - startTime
        Logger2.d(TAG, "fun onApplicationPreCreate() [${costTime}ms]")
    }

    /**
     * 移除监听器
     *
     * @param listener 监听器对象
     */
    fun removeOnFinishTrackListener(listener: OnFinishTrackListener) {
        mFinishTrackListeners.remove(listener)
    }

    /**
     * 移除启动来源改变监听器
     *
     * @param listener 监听器对象
     */
    fun removeOnStartupSourceChangedListener(listener: OnStartupSourceChangedListener) {
        mStartupSourceChangedListeners.remove(listener)
    }

    /**
     * 重置Tracker
     *
     * 重启监控器
     */
    override fun resetTrack(mode: String): Boolean {
        if (isInitialized) {
            val startTime = System.currentTimeMillis()
            var isBeginning = false
            // Cleared even when the mode check below fails, so finishTrack can act again although
            // trackers were not reset.
            isFinished = false
            // Each mode asks its own check: COLD uses isPrimaryMode, WARM uses isSecondaryMode,
            // and any other string, such as HOT, uses isTertiaryMode. A failed check leaves
            // startupMode at its previous value.
            when (mode) {
                "COLD" -> {
                    isBeginning = isPrimaryMode()
                    if (isBeginning) {
                        startupMode = mode
                    }
                }

                "WARM" -> {
                    isBeginning = isSecondaryMode()
                    if (isBeginning) {
                        startupMode = mode
                    }
                }

                else -> {
                    isBeginning = isTertiaryMode()
                    if (isBeginning) {
                        startupMode = mode
                    }
                }
            }
            // Only a passing check re-arms the trackers, and the returned flag tells the caller
            // whether a new cycle began.
            if (isBeginning) {
                for (tracker in mChildTrackers) {
                    if (tracker is TrackListener) {
                        tracker.onResetTrack(mode)
                    }
                }
            }
            val costTime = System.currentTimeMillis() - startTime
            Logger2.d(TAG, "fun resetTrack($mode -> $isBeginning) [${costTime}ms]")
            return isBeginning
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
            return false
        }
    }

    /**
     * 初始化启动监控器
     *
     * @param commonConfig 公共配置
     * @param monitorConfig 启动监控器所需配置
     */
    override fun init(commonConfig: CommonConfig, monitorConfig: StartupMonitorConfig) {
        // addTracker below registers only while isInitialized holds, so the base init comes first.
        super.init(commonConfig, monitorConfig)
        // The file and preference helpers are wired before the safe-mode check and before any
        // tracker is created.
        StartupFileManager.setRootDirInvoker(commonConfig.rootDirInvoker)
        StartupPreferenceManager.setSharedPreferencesInvoker(commonConfig.sharedPreferencesInvoker)
        SafeModeManager.setConfig(monitorConfig.startupListener)
        SafeModeManager.checkSafeMode()
        // Registration order sets lookup priority in getEvent and overwrite order in getEvents.
        addTracker(FrameworkTracker())
        addTracker(ProcessTracker())
        addTracker(PremainTracker())
        addTracker(CrashTracker())
        if (monitorConfig.enableBackgroundCheck) {
            // A shared object rather than a new instance, added only when background checking is
            // enabled.
            addTracker(FeedTracker)
        }
        addTracker(LogTracker())
    }

    /**
     * 启动完成监听器
     */
    fun interface OnFinishTrackListener {

        /**
         * 启动完成回调
         *
         * @param mode 启动模式
         * @param tag 启动完成标识
         * @param currentActivity 当前Activity
         */
        fun onFinishTrack(mode: String, tag: String, currentActivity: Activity?)

    }

    /**
     * 启动来源改变监听器
     */
    interface OnStartupSourceChangedListener {

        /**
         * 启动来源改变回调
         *
         * @param source 启动来源
         * @param details 启动细节
         * @param pushId 推送ID，可能为null
         */
        fun onStartupSourceChanged(source: String, details: String, pushId: String?)

    }
}
