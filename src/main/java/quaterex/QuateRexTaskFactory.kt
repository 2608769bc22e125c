/*
 * Builds RxJava Observables for the async component tasks of the page that the weak fragment
 * reference points to. There are three kinds: a network request, a merge that pairs each target
 * component's current syncData with new async JSON, and a sync that writes those pairs back into
 * the components. createTask picks the builder by its type. The merge task emits a map of the same
 * shape that the sync task takes. Log entries are tagged with the page hash code.
 */
package quaterex

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.collections.CollectionUtils2
import app.request.RequestCenter
import app.schedulers.SchedulerHolder
import app.troubleshoot.log.TroubleshootLogger
import com.google.gson.JsonObject
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.data.center.data.model.page.asynccomponenttask.AsyncComponentTaskInfo
import com.kuaishou.pagedy.PageDyComponentApi
import com.kuaishou.pagedy.asynccomponent.AsyncComponentData
import com.velbeno.retrofit.consumer.ResponseFunction
import io.reactivex.Observable
import java.lang.ref.WeakReference

class QuateRexTaskFactory(
  private val curFragment: WeakReference<Fragment>,
  private val pageHashCode: String,
) {
  companion object {
    const val TAG = "QuateRexTaskFactory"
    const val TYPE_NET_REQUEST = 0
    const val TYPE_MERGE_DATA = 1
    const val TYPE_SYNC_DATA = 2
  }

  private fun logError(message: String, params: Map<String, Any?>? = null, throwable: Throwable? = null) {
    TroubleshootLogger.addEnvErrorFull(pageHashCode, "COMPONENT_ASYNC_COMPONENT_TASK_LOG", message, throwable, params, false)
  }

  private fun logInfo(message: String, params: Map<String, Any?>? = null) {
    TroubleshootLogger.addEnvInfo(pageHashCode, "COMPONENT_ASYNC_COMPONENT_TASK_LOG", message, params, false)
  }

  /**
   * An unknown type gives an error Observable instead of throwing. mergeData is read only for
   * TYPE_MERGE_DATA, and syncData only for TYPE_SYNC_DATA.
   */
  fun createTask(
    type: Int,
    task: AsyncComponentTaskInfo,
    mergeData: Map<String, JsonObject>? = null,
    syncData: Map<String, AsyncComponentData>? = null,
  ): Observable<out Any> {
    return when (type) {
      TYPE_NET_REQUEST -> {
        createNetTask(task)
      }
      TYPE_MERGE_DATA -> {
        createMergeTask(task, mergeData)
      }
      TYPE_SYNC_DATA -> {
        createSyncTask(syncData)
      }
      else -> {
        Observable.error(Exception("$TAG:create fail for wrong type"))
      }
    }
  }

  /**
   * Null or empty input fails at once. On subscription, each entry is written into the component
   * with that instance id as an object holding syncData and asyncData fields. The whole input map
   * is then emitted once. The fragment is read again for each entry, so it can be null if it has
   * been collected.
   */
  private fun createSyncTask(syncData: Map<String, AsyncComponentData>?): Observable<out Any> {
    if (syncData.isNullOrEmpty()) {
      return Observable.error(Throwable("create merge task fail, do not have any data"))
    }
    return Observable.create {
      syncData.forEach { entry ->
        val fragment = curFragment.get()
        val data = JsonObject()
        data.add("syncData", entry.value.syncData)
        data.add("asyncData", entry.value.asyncData)
        PageDyComponentApi.updateComponentData(fragment, entry.key, data)
      }
      it.onNext(syncData)
      it.onComplete()
    }
  }

  private fun createMergeTask(
    task: AsyncComponentTaskInfo,
    data: Map<String, JsonObject>?,
  ): Observable<Map<String, AsyncComponentData>> {
    if (data.isNullOrEmpty()) {
      return Observable.error(Throwable("create merge task fail, do not have any data"))
    }
    //校验key与value
    val targetData = mutableMapOf<String, JsonObject>()
    // Entries with an empty key or a null value are logged and dropped. If none remain, the task
    // fails before any component is looked up.
    data.entries.forEach {
      if (TextUtils.isEmpty(it.key) || it.value == null) {
        logError("taskId=${task.taskId},invalid merge data: key=${it.key}, value=${it.value}")
      } else {
        targetData[it.key] = it.value
      }
    }
    if (targetData.isEmpty()) {
      return Observable.error(Throwable("create merge task fail, do not have any target id"))
    }

    return Observable.create {
      val result = mutableMapOf<String, AsyncComponentData>()
      // Components not found on the page are logged and skipped, so the result can cover fewer ids
      // than the input. The Observable errors only when none are found.
      targetData.entries.forEach { componentEntry ->
        val targetComponent = PageDyComponentApi.getComponent(curFragment.get(), componentEntry.key)
        if (targetComponent == null) {
          logError("taskId=${task.taskId}, can not find component instanceId=${componentEntry.key}")
        } else {
          result[componentEntry.key] =
            AsyncComponentData(extractSyncData(targetComponent), componentEntry.value)
        }
      }
      if (result.isEmpty()) {
        it.onError(Throwable("can not find any target component"))
      } else {
        it.onNext(result)
        it.onComplete()
      }
    }
  }

  private fun createNetTask(task: AsyncComponentTaskInfo): Observable<out Any> {
    if (task.isValidNetTask()) {
      val elements = hashMapOf<String, Any>()
      if (!CollectionUtils2.isEmpty(task.reqParam)) {
        elements.putAll(task.reqParam!!)
      }
      // reqPath is asserted non-null once isValidNetTask passes. The post runs on the background
      // scheduler, and its response goes through ResponseFunction on the main scheduler.
      return RequestCenter.getInstance().getRequestService().postWithHeaders(task.reqPath!!, elements)
        .subscribeOn(SchedulerHolder.background)
        .observeOn(SchedulerHolder.main)
        .map(ResponseFunction())
    }
    return Observable.error(Throwable("param invalid"))
  }

  /**
   * Returns the syncData child only when both the component data and that child are JSON objects.
   * A syncData that is not an object is logged, while data that is not an object returns null
   * without logging.
   */
  private fun extractSyncData(component: Component): JsonObject? {
    val data = component.componentData?.filedData?.data
    if (data !is JsonObject) {
      return null
    }
    val syncObj = data.get("syncData")
    if (syncObj is JsonObject) {
      return syncObj
    } else {
      logInfo("instanceId=${component.instanceId} syncData is not JsonObject")
    }
    return null
  }
}
