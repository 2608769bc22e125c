/*
 * Tracks whether work for a play session or a view is scheduling or running, and whether it runs
 * off the main thread. dispatchTask chooses between the non-block handler and the main thread, and
 * reuses the thread choice of any entry already recorded for the session or view. It records
 * SCHEDULING entries and wraps the runnable in SessionScheduledRunnable. runTask overwrites an
 * entry as RUNNING, finishTask removes it, and cancelTask drops it only while it is still
 * SCHEDULING. When the experiment flag is off, the public methods fall back to plain post and
 * remove calls on the handler, or return at once.
 */
package com.kwai.library.kwaiplayerkit.framework.schedulers

import android.os.Looper
import an0.PlayerKitPlugins
import com.kwai.library.kwaiplayerkit.framework.session.PlaySession
import player.session.SessionScheduledRunnable
import org.json.JSONException
import gotham.logging.GothamLogging
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class PerfWorkScheduleManager private constructor() {
    /**
     * Keyed by session hashCode, so two sessions with equal hashes share one entry.
     */
    val sessionInfos: ConcurrentMap<Int, ScheduleInfo> = ConcurrentHashMap()
    val viewInfos: ConcurrentMap<Int, ScheduleInfo> = ConcurrentHashMap()

    enum class ScheduleState {
        UNKNOWN,
        SCHEDULING,
        RUNNING,
    }

    /**
     * isAsync true means the work was placed on the non-block handler rather than the main thread.
     */
    data class ScheduleInfo(
        val ScheduleId: Int,
        val state: ScheduleState,
        val isAsync: Boolean
    )

    /**
     * Read once on first use, so config changes after that are not seen; the default comes from
     * PlayerKitPlugins.
     */
    private val isOptScheduleWork by lazy {
        GothamLogging.getExperimentConfig().getBooleanValue(
                "enablePerfOptScheduleFunc",
                PlayerKitPlugins.perfOptScheduleDefault
        )
    }

    @Throws(JSONException::class)
    fun cancelSessionTasks(session: PlaySession, viewId: Int?, token: Any) {
        if (!isOptScheduleEnabled()) {
            GothamLogging.getNonBlockHandler().removeTasks(token)
        } else {
            GothamLogging.getNonBlockHandler().removeTasks(token)
            cancelTask(TaskScheduleType.Session, session.hashCode())
            viewId?.also {
                cancelTask(TaskScheduleType.Surface, viewId)
            }
        }
    }

    @Throws(JSONException::class)
    fun dispatchTask(
        async: Boolean,
        session: PlaySession,
        viewId: Int?,
        token: Any,
        runnable: Runnable
    ) {
        if (!isOptScheduleEnabled()) {
            GothamLogging.getNonBlockHandler().postTask(token, runnable)
        } else {
            if (PlayerKitPlugins.getPlayerKitLog().isDebugEnabled()) {
                logDebug(
                    "dispatchTask: async=$async, session=$session, viewId=$viewId, r=$runnable"
                )
            }

            // Recorded entries decide scheduleAsync ahead of the caller's wish. isPost becomes
            // true only when the worker thread is invalid.
            var scheduleAsync: Boolean
            var isPost: Boolean
            val hash = session.hashCode()

            //Check different schedule cases
            val viewInfo: ScheduleInfo? = if (viewId != null) {
                viewInfos[viewId]
            } else null
            val sessionInfo = sessionInfos[hash]
            if (viewInfo != null && sessionInfo != null) {
                // When the two entries disagree, neither is trusted and the caller's async is
                // used.
                if (sessionInfo.isAsync != viewInfo.isAsync) {
                    scheduleAsync = async
                    isPost = false
                    logUnexpectedEvent(
                        "info conflict: session=$session, sessionInfo=$sessionInfo, viewInfo=$viewInfo "
                    )
                } else {
                    scheduleAsync = sessionInfo.isAsync
                    isPost = false
                }
            } else {
                // With at most one entry, a view entry wins over a session entry, which wins over
                // async. For example, a session entry async=true and a view entry async=false
                // gives false.
                scheduleAsync = sessionInfo?.isAsync ?: async
                isPost =  false
                if (viewInfo != null) {
                    scheduleAsync = viewInfo.isAsync
                }
            }
            // If the worker thread is invalid, work is forced onto the main thread through a post.
            // If it is merely not ready, prepareThread is called and the async choice stays.
            if (!GothamLogging.getNonBlockHandler().isThreadReady()) {
                if (GothamLogging.getNonBlockHandler().isThreadInvalid()) {
                    scheduleAsync = false
                    isPost = true
                    logDebug("thread invalid, not async! ")
                } else {
                    GothamLogging.getNonBlockHandler().prepareThread()
                }
            }

            if (scheduleAsync != async) {
                logDebug("Schedule choice different,expect:$async : session=$session, sessionInfo=$sessionInfo, viewInfo=$viewInfo")
            }

            //Process schedule
            scheduleTask(TaskScheduleType.Session, hash, scheduleAsync)
            viewId?.also {
                scheduleTask(TaskScheduleType.Surface, viewId, scheduleAsync)
            }
            val task = SessionScheduledRunnable(hash, viewId, scheduleAsync, runnable)

            if (scheduleAsync) {
                GothamLogging.getNonBlockHandler().postTask(token, task)
            } else {
                if (isPost) {
                    GothamLogging.getNonBlockHandler().postToMainThread {
                        task.run()
                    }
                } else {
                    // Synchronous work not forced to post runs inline on the calling thread,
                    // whichever thread that is.
                    task.run()
                }
            }
        }
    }

    private fun getScheduleMap(type: TaskScheduleType): ConcurrentMap<Int, ScheduleInfo> {
        return when(type) {
            TaskScheduleType.Surface -> {
                viewInfos
            }
            TaskScheduleType.Session -> {
                sessionInfos
            }
        }
    }

    private fun logDebug(msg: String) {
        PlayerKitPlugins.getPlayerKitLog().i(TAG, msg)
    }

    fun cancelTask(type: TaskScheduleType, taskId: Int) {
        if (!isOptScheduleEnabled()) {
            return
        }

        if (PlayerKitPlugins.getPlayerKitLog().isDebugEnabled()) {
            logDebug("cancelTask: type=$type, taskId=$taskId")
        }
        val map = getScheduleMap(type)
        val oldVal = map[taskId]
        // remove(key, oldVal) fails if another thread changed the entry after it was read; that
        // case is only logged.
        if (oldVal != null && oldVal.state == ScheduleState.SCHEDULING) {
            val res = replaceInfo(map, taskId, oldVal, null)
            if (!res) {
                logDebug("onTaskCancel failed, type:$type, id=$taskId")
            }
        }
    }

    /**
     * Conditional update: a null oldVal means insert only if absent, a null newVal means remove
     * only if unchanged, and otherwise replace only if unchanged. Returns whether the map changed;
     * both null returns false.
     */
    private fun replaceInfo(
        map: ConcurrentMap<Int, ScheduleInfo>,
        key: Int,
        oldVal: ScheduleInfo? = null,
        newVal: ScheduleInfo? = null
    ): Boolean {
        if (oldVal == null) {
            return newVal != null && map.putIfAbsent(key, newVal) == null
        } else if (newVal == null) {
            return map.remove(key, oldVal)
        } else {
            return map.replace(key, oldVal, newVal)
        }
    }

    fun finishTask(type: TaskScheduleType, taskId: Int) {
        if (!isOptScheduleEnabled()) {
            return
        }

        if (PlayerKitPlugins.getPlayerKitLog().isDebugEnabled()) {
            logDebug("onTaskFinish: type=$type, taskId=$taskId, async=${Looper.getMainLooper() != Looper.myLooper()}")
        }
        // Removes the entry in any state.
        getScheduleMap(type).remove(taskId)
    }

    /**
     * Called on the main looper, async defaults to false.
     */
    fun runTask(type: TaskScheduleType, taskId: Int, async: Boolean = Looper.getMainLooper() != Looper.myLooper()) {
        if (!isOptScheduleEnabled()) {
            return
        }

        if (PlayerKitPlugins.getPlayerKitLog().isDebugEnabled()) {
            logDebug("onTaskRun: type=$type, taskId=$taskId, async=$async")
        }
        // Overwrites any entry, including a SCHEDULING one, and warns if its thread mode flips.
        putScheduleInfo(getScheduleMap(type), taskId, ScheduleState.RUNNING, async)
    }

    /**
     * Records a task as scheduling, async when the caller is off the main looper (as in runTask).
     */
    fun scheduleTask(type: TaskScheduleType, taskId: Int) {
        scheduleTask(type, taskId, Looper.getMainLooper() != Looper.myLooper())
    }

    /**
     * The explicit async lets dispatchTask record its own choice instead of the current thread.
     */
    private fun scheduleTask(type: TaskScheduleType, taskId: Int, async: Boolean) {
        if (!isOptScheduleEnabled()) {
            return
        }

        if (PlayerKitPlugins.getPlayerKitLog().isDebugEnabled()) {
            logDebug("onTaskSchedule: type=$type, taskId=$taskId,async=$async")
        }
        val map = getScheduleMap(type)
        val oldVal = map[taskId]
        if (oldVal != null) {
            logDebug("task Schedule failed, type:$type, id=$taskId, async=$async, oldVal=$oldVal")
        } else {
            val newVal = ScheduleInfo(taskId, ScheduleState.SCHEDULING, async)
            // oldVal is null here, so this is putIfAbsent; a false result means another thread
            // inserted first.
            val res = replaceInfo(map, taskId, oldVal, newVal)
            if (!res) {
                logDebug("concurrent onTaskSchedule failed, type:$type, id=$taskId")
            }
        }
    }

    private fun putScheduleInfo(
        map: ConcurrentMap<Int, ScheduleInfo>,
        taskId: Int,
        state: ScheduleState,
        isAsync: Boolean
    ) {
        val info = ScheduleInfo(taskId, state, isAsync)
        val old = map.put(taskId, info)
        if (old != null && old.isAsync != isAsync) {
            logUnexpectedEvent("thread schedule conflict: old=$old, new=$info")
        }
    }

    private fun logUnexpectedEvent(s: String) {
        PlayerKitPlugins.getPlayerKitLog().w(TAG, "UnexpectedEvent: $s")
    }

    fun isOptScheduleEnabled(): Boolean {
        return isOptScheduleWork
    }

    companion object {
        const val TAG = "PerfWorkScheduleManager"
        val instance: PerfWorkScheduleManager
            get() = SingletonHolder.instance
    }

    /**
     * The instance is built on the first read of PerfWorkScheduleManager.instance; JVM class
     * initialization makes that single construction thread-safe.
     */
    private object SingletonHolder {
        val instance = PerfWorkScheduleManager()
    }
}
