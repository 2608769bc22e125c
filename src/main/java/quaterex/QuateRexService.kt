/*
 * Runs a page's asynchronous component tasks through three stages (request, merge, bind), driven
 * by AsyncTaskStateMachine. updateTasks filters the config, destroys tasks that are no longer
 * listed, and passes each remaining task's action to the state machine. The state machine's
 * callback, dispatchByState, posts the matching stage runnable to the main thread, or cancels a
 * task. Each runnable records its state, keeps the Rx Disposable under the task id, and on success
 * posts the next stage; bind success stores a JSON notice and dispatches a global event. Three
 * maps keyed by task id hold the shared state, and destroy empties them along with pending
 * main-thread posts.
 */
package quaterex

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.bowl.log.SuperBowlLog
import app.troubleshoot.log.TroubleshootLogger
import util.MapUtils
import com.google.gson.JsonObject
import com.kuaishou.bowl.data.center.data.model.page.asynccomponenttask.AsyncComponentTaskInfo
import com.kuaishou.bowl.data.center.data.model.page.asynccomponenttask.AsyncComponentsConfig
import com.kuaishou.bowl.data.center.data.model.page.asynccomponenttask.AsyncDataResponse
import com.kuaishou.pagedy.asynccomponent.AsyncComponentData
import com.kuaishou.pagedy.asynccomponent.AsyncTaskStateMachine
import com.kuaishou.render.engine.communication.SPB.Event
import com.kuaishou.render.engine.storage.TKStorageManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.Serializable
import java.lang.ref.WeakReference
import page.PageContext

/**
 * The fragment is held weakly; its activity is read only when a bind finishes, so by then it may
 * be gone and a null activity is passed on to storage.
 */
class QuateRexService(
    private val taskFactory: QuateRexTaskFactory,
    private val currentFragment: WeakReference<Fragment>,
    private val pageHashCode: String
) {
    /**
     * All stage runnables are posted here, so stage bookkeeping and state writes made in the
     * runnables happen on the main looper; destroy drops whatever is still queued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A missing key is read as IDLE everywhere, so a never-seen task and a cancelled one look the
     * same. The keys of this map decide which tasks cancelRemovedTasks compares against a new
     * config.
     */
    private val taskStates = LinkedHashMap<String, AsyncTaskStateMachine.AsyncTaskState?>()
    /**
     * Holds the in-flight subscription per task; entries are removed when the stream terminates,
     * on cancel, or on destroy.
     */
    private val disposables = LinkedHashMap<String, Disposable?>()
    /**
     * Keeps the data from a task's last successful request so MERGE and C_MERGE can rerun the
     * merge without a new request; an entry is null when the response was not an
     * AsyncDataResponse.
     */
    private val responseDataMap = LinkedHashMap<String, Map<String, JsonObject>?>()

    /**
     * A null or empty task list tears down every task. Otherwise invalid tasks are dropped before
     * the removal check, so a known id whose new entry fails validation is destroyed. Example:
     * states {a, b}, config [a valid, b invalid, c] → b destroyed, then a and c handled.
     */
    fun updateTasks(config: AsyncComponentsConfig) {
        if (config.tasks.isNullOrEmpty()) {
            clearAllTasks()
            return
        }
        val validTasks = filterValidTasks(config.tasks!!)
        cancelRemovedTasks(validTasks)
        handleTasks(validTasks)
    }

    /**
     * Logs the previous state (IDLE if none) next to the new one; a null state throws here because
     * of the non-null assertion.
     */
    fun updateTaskState(taskID: String, state: AsyncTaskStateMachine.AsyncTaskState?) {
        logInfo("updateTaskState: id=" + taskID + ", from " + (taskStates[taskID] ?: AsyncTaskStateMachine.AsyncTaskState.IDLE).name + ""
                + state!!.name)
        taskStates[taskID] = state
    }

    /**
     * Transitions from the stored state (IDLE if absent) using the task's action and logs whether
     * the transition succeeded. The state reported to the callback is not written here; the posted
     * runnables and cancelTask record states themselves.
     */
    fun handleTask(taskInfo: AsyncComponentTaskInfo) {
        val curTaskState = taskStates[taskInfo.taskId] ?: AsyncTaskStateMachine.AsyncTaskState.IDLE
        val isTransitionSuccess = AsyncTaskStateMachine.transit(curTaskState, taskInfo.action,
            object : AsyncTaskStateMachine.StateCallback {
                override fun onStateChanged(state: AsyncTaskStateMachine.AsyncTaskState?) {
                    dispatchByState(state, taskInfo)
                }
            })
        if (isTransitionSuccess) {
            logInfo("taskId: " + taskInfo.taskId + " updateTaskSuccess")
        } else {
            logError("updateTaskFailed takId: " + taskInfo.taskId + " currentState: " + curTaskState.name + ", action: " + taskInfo.action)
        }
    }

    /**
     * Tasks are handled one by one in list order, each against its own stored state.
     */
    fun handleTasks(tasks: List<AsyncComponentTaskInfo>) {
        for (taskInfo in tasks) {
            handleTask(taskInfo)
        }
    }

    /**
     * Every log entry is tagged with this page's hash code and one fixed tag, so all task logs for
     * a page group together.
     */
    fun logInfo(msg: String, contextArgs: Map<String, Any>? = null) {
        TroubleshootLogger.addEnvLogFull(
            pageHashCode,
            "COMPONENT_ASYNC_COMPONENT_TASK_LOG",
            msg, contextArgs, false
        )
    }

    fun logError(msg: String, contextArgs: Map<String, Any>? = null, error: Throwable? = null) {
        TroubleshootLogger.addEnvErrorFull(
            pageHashCode,
            "COMPONENT_ASYNC_COMPONENT_TASK_LOG",
            msg, error, contextArgs, false
        )
    }

    /**
     * Maps the state chosen by the state machine to work. Only REQ, MERGE, C_REQ and C_MERGE start
     * a stage, CANCEL stops one, ILLEGAL only logs, and every outcome state is a no-op.
     */
    fun dispatchByState(state: AsyncTaskStateMachine.AsyncTaskState?, taskInfo: AsyncComponentTaskInfo) {
        when (state) {
            AsyncTaskStateMachine.AsyncTaskState.IDLE -> {
            }
            // The request runs later on the main thread; the REQ state is written when it starts,
            // not now.
            AsyncTaskStateMachine.AsyncTaskState.REQ -> ((postRequestTask(taskInfo)))
            // Disposes any running stage and resets the task to IDLE; the cached response stays,
            // so a later MERGE can still use it.
            AsyncTaskStateMachine.AsyncTaskState.CANCEL -> {
                cancelTask(taskInfo.taskId, disposables[taskInfo.taskId])
            }
            AsyncTaskStateMachine.AsyncTaskState.ILLEGAL -> {
                SuperBowlLog.errorWithData(
                    "updateTask: invalid step", MapUtils.toMap(arrayOf<String>(), arrayOf<String>())
                )
            }
            // Uses the cached request data; if no request has succeeded this is null and the merge
            // task receives null.
            AsyncTaskStateMachine.AsyncTaskState.MERGE -> {
                postMergeTask(taskInfo, responseDataMap[taskInfo.taskId])
            }
            // cancelTask first resets the state to IDLE; the reposted request then sets REQ when
            // it runs.
            AsyncTaskStateMachine.AsyncTaskState.C_REQ -> {
                // 取消当前请求后重新发送
                cancelTask(taskInfo.taskId, disposables[taskInfo.taskId])
                postRequestTask(taskInfo)
            }
            // Same as C_REQ but reruns only the merge with the cached request data.
            AsyncTaskStateMachine.AsyncTaskState.C_MERGE -> {
                cancelTask(taskInfo.taskId, disposables[taskInfo.taskId])
                postMergeTask(taskInfo, responseDataMap[taskInfo.taskId])
            }

            // These states are set by the stage runnables themselves, so no further work is
            // started here.
            AsyncTaskStateMachine.AsyncTaskState.REQ_FAIL,
            AsyncTaskStateMachine.AsyncTaskState.REQ_SUCCESS,
            AsyncTaskStateMachine.AsyncTaskState.MERGE_FAIL,
            AsyncTaskStateMachine.AsyncTaskState.MERGE_SUCCESS,
            AsyncTaskStateMachine.AsyncTaskState.BIND,
            AsyncTaskStateMachine.AsyncTaskState.BIND_FAIL,
            AsyncTaskStateMachine.AsyncTaskState.BIND_SUCCESS -> {
            }
            else -> {

            }
        }
    }

    /**
     * Disposes and forgets the subscription only when one exists, but resets the state to IDLE
     * whenever an id is given, even if nothing was running. A null id skips the reset.
     */
    fun cancelTask(taskInfoId: String?, d: Disposable?) {
        if (d != null) {
            logInfo("cancelTask: id=" + taskInfoId)
            d.dispose()
            disposables.remove(taskInfoId)
        }
        if (taskInfoId != null) {
            updateTaskState(taskInfoId, AsyncTaskStateMachine.AsyncTaskState.IDLE)
        }
    }

    /**
     * After the maps are cleared, every pending callback and message on this handler is removed,
     * so stage runnables that are queued but not yet run never start.
     */
    fun destroy() {
        clearAllTasks()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Ids are gathered first and destroyed afterwards, because destroyTask removes keys from
     * taskStates and removing them during iteration over its key set would throw
     * ConcurrentModificationException.
     */
    private fun cancelRemovedTasks(newTasks: List<AsyncComponentTaskInfo>) {
        val needDestroyTaskIds: MutableList<String?> = ArrayList<String?>()
        for (taskId in taskStates.keys) {
            if (!containsTask(newTasks, taskId)) {
                needDestroyTaskIds.add(taskId)
            }
        }
        for (taskId in needDestroyTaskIds) {
            destroyTask(taskId)
        }
    }

    /**
     * Disposes every stored subscription, then empties all three maps, so every task is read as
     * IDLE afterwards.
     */
    private fun clearAllTasks() {
        logInfo("destroyService")
        for (d in disposables.values) {
            d!!.dispose()
        }
        disposables.clear()
        responseDataMap.clear()
        taskStates.clear()
    }

    /**
     * Removes the task from all three maps, so a later config that lists the same id starts it
     * from IDLE with no cached data.
     */
    private fun destroyTask(taskId: String?) {
        logInfo("destroyTask: " + taskId + ", curTaskState: " + taskStates[taskId])
        if (disposables[taskId] != null) {
            disposables[taskId]!!.dispose()
        }
        disposables.remove(taskId)
        responseDataMap.remove(taskId)
        taskStates.remove(taskId)
    }

    /**
     * Keeps the valid tasks in their original order and logs the id of each one it drops.
     */
    private fun filterValidTasks(tasks: List<AsyncComponentTaskInfo>): List<AsyncComponentTaskInfo> {
        val result: MutableList<AsyncComponentTaskInfo> = ArrayList<AsyncComponentTaskInfo>()
        for (task in tasks) {
            val result1 = task.isEssentialParamValid()
            if (!result1) {
                logInfo("filtered: id: " + task.taskId)
            }
            if (result1) {
                result.add(task)
            }
        }
        return result
    }

    /**
     * Linear scan by task id; the first match is enough.
     */
    private fun containsTask(configs: List<AsyncComponentTaskInfo>, taskId: String): Boolean {
        for (t in configs) {
            if ((taskId == t.taskId)) {
                return true
            }
        }
        return false
    }

    /**
     * With no page id, nothing is stored or dispatched. Otherwise the same JSON string is written
     * to disk storage and sent as a global event. Example: id "t1", empty map, page "p" → key
     * "pgy_storage_async_data_ready" + "p", payload
     * {"asyncDataNotifyId":"t1","isAsyncDataMapEmpty":true,"quateRexPageId":"p"}.
     */
    fun notifyAsyncDataReady(
        asyncDataNotifyId: String,
        dataMap: Map<String, AsyncComponentData>?,
        quateRexPageID: String?
    ) {
        if (quateRexPageID == null) {
            logError("notifyAsyncDataFail, quateRexPageId is null")
            return
        }
        val json = JsonObject()
        json.addProperty(KEY_ASYNC_DATA_NOTIFY_ID, asyncDataNotifyId)
        // Reports true both for a null map and for an empty one.
        json.addProperty(KEY_IS_ASYNC_DATA_MAP_EMPTY, dataMap == null || dataMap.isEmpty())
        json.addProperty(KEY_ASYNC_COMPONENT_PAGE_ID, quateRexPageID)
        val data = json.toString()
        logInfo("notifyAsyncDataReady: " + data)
        TKStorageManager.putValueForActivity(
            currentFragment.get()?.activity,
            "disk",
            STORAGE_ASYNC_DATA_READY_KEY + quateRexPageID,
            data
        )
        Event.dispatchGlobalEvent(EVENT_ASYNC_DATA_READY, data)
    }

    /**
     * Posting at the front makes a stage run before any other message already queued on the main
     * looper, so a chained next stage jumps ahead of pending UI work.
     */
    private fun postToMain(runnable: Runnable) {
        mainHandler.postAtFrontOfQueue(runnable)
    }

    fun postBindTask(taskInfo: AsyncComponentTaskInfo, componentDataMap: Map<String, AsyncComponentData>?) {
        postToMain(BindTaskRunnable(taskInfo, componentDataMap))
    }

    fun postMergeTask(taskInfo: AsyncComponentTaskInfo, jsonMap: Map<String, JsonObject>?) {
        postToMain(MergeTaskRunnable(taskInfo, jsonMap))
    }

    fun postRequestTask(taskInfo: AsyncComponentTaskInfo) {
        postToMain(RequestTaskRunnable(taskInfo))
    }

    /**
     * Stage 0. Marks REQ, subscribes to the factory task and stores its Disposable. On success it
     * marks REQ_SUCCESS, caches the response data, records a page event and posts the merge with
     * the same data; on error it marks REQ_FAIL.
     */
    private inner class RequestTaskRunnable internal constructor(private val taskInfo: AsyncComponentTaskInfo) :
        Runnable {
        override fun run() {
            updateTaskState(taskInfo.taskId!!, AsyncTaskStateMachine.AsyncTaskState.REQ)
            disposables[taskInfo.taskId!!] = taskFactory.createTask(0, taskInfo)
                .doOnTerminate(object : Action {
                    override fun run() {
                        // doOnTerminate runs on both success and error completion, so a finished
                        // stream no longer counts as cancellable.
                        disposables.remove(taskInfo.taskId)
                    }
                })
                .subscribe(object : Consumer<Any?> {
                    override fun accept(o: Any?) {
                        updateTaskState(taskInfo.taskId!!, AsyncTaskStateMachine.AsyncTaskState.REQ_SUCCESS)
                        // Only an AsyncDataResponse yields data; any other result caches null,
                        // which MERGE or C_MERGE would later pass on.
                        responseDataMap[taskInfo.taskId!!] =
                            if (o is AsyncDataResponse<*>) (o as AsyncDataResponse<JsonObject>).data else null
                        TroubleshootLogger.recordPageEvent(
                            pageHashCode, taskInfo.taskId.toString() + ": " + taskInfo.reqPath + " ",
                            "", o
                        )
                        postMergeTask(
                            taskInfo,
                            if (o is AsyncDataResponse<*>) (o as AsyncDataResponse<JsonObject>).data else null
                        )
                    }
                }, object : Consumer<Throwable?> {
                    override fun accept(throwable: Throwable?) {
                        val pageCode: String = PageContext.getPageCode(pageHashCode)
                        SuperBowlLog.errorWithData(
                            "QuateRexService requestFail",
                            MapUtils.toMap(arrayOf<String>(), arrayOf<Serializable>())
                        )
                        logError("requestFail: taskId=" + taskInfo.taskId, null, throwable)
                        updateTaskState(taskInfo.taskId!!, AsyncTaskStateMachine.AsyncTaskState.REQ_FAIL)
                    }
                })
        }
    }

    /**
     * Stage 1. Marks MERGE and runs the factory task with the raw JSON map. On success it marks
     * MERGE_SUCCESS and posts the bind with the result if it is a Map, else null; on error it
     * marks MERGE_FAIL.
     */
    private inner class MergeTaskRunnable internal constructor(
        private val taskInfo: AsyncComponentTaskInfo,
        private val rawComponentDataMap: Map<String, JsonObject>?
    ) : Runnable {
        override fun run() {
            updateTaskState(taskInfo.taskId!!, AsyncTaskStateMachine.AsyncTaskState.MERGE)
            disposables[taskInfo.taskId!!] = taskFactory.createTask(
                1,
                taskInfo,
                rawComponentDataMap
            )
                .doOnTerminate(object : Action {
                    override fun run() {
                        disposables.remove(taskInfo.taskId)
                    }
                })
                .subscribe(object : Consumer<Any?> {
                    override fun accept(o: Any?) {
                        updateTaskState(taskInfo.taskId!!, AsyncTaskStateMachine.AsyncTaskState.MERGE_SUCCESS)
                        postBindTask(
                            taskInfo,
                            if ((o is Map<*, *>)) (o as Map<String, AsyncComponentData>) else null
                        )
                    }
                }, object : Consumer<Throwable?> {
                    override fun accept(throwable: Throwable?) {
                        val pageCode: String = PageContext.getPageCode(pageHashCode)
                        SuperBowlLog.errorWithData(
                            "QuateRexService mergeFail",
                            MapUtils.toMap(arrayOf<String>(), arrayOf<Serializable>())
                        )
                        logError("mergeFail: taskId=" + taskInfo.taskId, null, throwable)
                        updateTaskState(taskInfo.taskId!!, AsyncTaskStateMachine.AsyncTaskState.MERGE_FAIL)
                    }
                })
        }
    }

    /**
     * Stage 2. Marks BIND and runs the factory task with the merged component data. On success it
     * marks BIND_SUCCESS and publishes the ready notice; on error it marks BIND_FAIL.
     */
    private inner class BindTaskRunnable internal constructor(
        private val taskInfo: AsyncComponentTaskInfo,
        private val componentDataMap: Map<String, AsyncComponentData>?
    ) : Runnable {
        override fun run() {
            updateTaskState(taskInfo.taskId!!, AsyncTaskStateMachine.AsyncTaskState.BIND)
            disposables[taskInfo.taskId!!] = taskFactory.createTask(
                2, taskInfo, null, componentDataMap
            )
                .doOnTerminate(object : Action {
                    override fun run() {
                        disposables.remove(taskInfo.taskId)
                    }
                })
                .subscribe(object : Consumer<Any?> {
                    override fun accept(o: Any?) {
                        updateTaskState(taskInfo.taskId!!, AsyncTaskStateMachine.AsyncTaskState.BIND_SUCCESS)
                        // The task id serves as the notify id, and the same component map decides
                        // the empty flag in the notice.
                        notifyAsyncDataReady(taskInfo.taskId!!, componentDataMap, taskInfo.quateRexPageId)
                    }
                }, object : Consumer<Throwable?> {
                    override fun accept(throwable: Throwable?) {
                        val pageCode: String = PageContext.getPageCode(pageHashCode)
                        SuperBowlLog.errorWithData(
                            "QuateRexService bindFail",
                            MapUtils.toMap(arrayOf<String>(), arrayOf<Serializable>())
                        )
                        logError("bindFail: taskId=" + taskInfo.taskId, null, throwable)
                        updateTaskState(taskInfo.taskId!!, AsyncTaskStateMachine.AsyncTaskState.BIND_FAIL)
                    }
                })
        }
    }

    /**
     * The first three constants are the JSON field names of the ready notice.
     * STORAGE_ASYNC_DATA_READY_KEY is the storage key prefix that the page id is appended to, and
     * EVENT_ASYNC_DATA_READY is the global event name.
     */
    companion object {
        const val KEY_IS_ASYNC_DATA_MAP_EMPTY: String = "isAsyncDataMapEmpty"
        const val KEY_ASYNC_DATA_NOTIFY_ID: String = "asyncDataNotifyId"
        const val KEY_ASYNC_COMPONENT_PAGE_ID: String = "quateRexPageId"

        const val STORAGE_ASYNC_DATA_READY_KEY: String = "pgy_storage_async_data_ready"

        const val EVENT_ASYNC_DATA_READY: String = "pgy_async_data_ready"
    }
}
