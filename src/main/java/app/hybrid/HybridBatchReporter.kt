/*
 * Turns a session's accumulated batch items into one custom batch event and reports it.
 * reportBatchMessage takes the session logger from the message and runs reportBatch only when the
 * batch map is non-empty. It logs any exception from reportBatch instead of rethrowing it, then
 * clears the manager's batches. reportBatch fills missing URL and extra-attribute fields from the
 * load-stat event, counts the H5 and NATIVE items, serialises every item to JSON and counts the
 * task events. It then passes the event to Reporter.report.
 */
package app.hybrid

import android.util.Log
import app.eventbus.SessionLogger
import app.hybrid.util.JsonUtils
import app.hybrid.util.Logger2
import com.kwai.yoda.session.logger.Reporter
import com.kwai.yoda.session.logger.batch.HybridBatchDataItem
import java.util.Locale

class HybridBatchReporter : Reporter() {

    companion object {
        private const val TAG = "HybridBatchReporter"

        fun reportBatchMessage(batchMessage: HybridBatchMessage?) {
            // A null message returns without logging anything.
            if (batchMessage == null) return
            Logger2.log(TAG, "--- reportBatchMessage, batchMessage:${batchMessage.triggerFrom} ")
            val sessionLogger = batchMessage.payload
            sessionLogger?.also {
                // takeIf skips both the report and the clear when the map is empty.
                it.batchEventManager.batches.takeIf { it.isNotEmpty() }?.also {
                    try {
                        reportBatch(it, batchMessage.triggerEventName, batchMessage.triggerFrom, sessionLogger)
                    } catch (e: Exception) {
                        Logger2.log(TAG, "--- reportBatchMessage, exception:$e,  ${Log.getStackTraceString(e)}")
                    }

                    // The clear runs after the try/catch, so items are dropped even if reportBatch
                    // threw or returned early on a zero count.
                    sessionLogger.batchEventManager.batches.clear()
                }
            }
        }

        fun reportBatch(
            batches: MutableMap<String, MutableList<HybridBatchDataItem>>,
            triggerEventName: String?,
            triggerFrom: String,
            sessionLogger: SessionLogger
        ) {
            val hybridCustomBatchEvent = sessionLogger.getCustomBatchEvent()

            //填充可能的缺失字段
            if (hybridCustomBatchEvent.urlPackage == null) {

                // Fields that are already set on the custom event are kept, and only nulls are
                // copied from the load-stat event.
                hybridCustomBatchEvent.urlPackage = sessionLogger.getLoadStatEvent().urlPackage
            }
            if (hybridCustomBatchEvent.referUrlPackage == null) {
                hybridCustomBatchEvent.referUrlPackage = sessionLogger.getLoadStatEvent().referUrlPackage
            }

            // isNullOrEmpty means an empty string is also replaced, and a null from the load-stat
            // event becomes "".
            if (hybridCustomBatchEvent.clientExtraAttr.isNullOrEmpty()) {

                hybridCustomBatchEvent.clientExtraAttr = sessionLogger.getLoadStatEvent().clientExtraAttr ?: ""
            }

            hybridCustomBatchEvent.apply {
                // Only the "H5" and "NATIVE" keys are counted. With 3 H5 items and 5 under another
                // key, the counts are 3 and 0 while the data holds all 8 items.
                h5TriggerCount = (batches["H5"])?.size ?: 0
                nativeTriggerCount = (batches["NATIVE"])?.size ?: 0
            }

            // A map whose items sit only under other keys sums to 0 here and is not reported,
            // although the caller still clears it.
            if (hybridCustomBatchEvent.h5TriggerCount + hybridCustomBatchEvent.nativeTriggerCount == 0) {
                Logger2.log(TAG, "--- reportBatchMessage, size 0")
                return
            }

            val list = ArrayList<HybridBatchDataItem>()
            // Items are flattened in the map's iteration order, one trigger type after another.
            batches.values.forEach {
                list.addAll(it)
            }
            hybridCustomBatchEvent.data = JsonUtils.toJson(list)

            val taskEventList = mutableListOf<HybridBatchDataItem>()
            list.forEach {
                // `== true` treats a null taskEvent as not a task event.
                if (it.taskEvent == true) {

                    taskEventList.add(it)
                }
            }
            hybridCustomBatchEvent.taskEventCount = taskEventList.size

            // Locale.US keeps the uppercasing independent of the device locale, and a null name is
            // sent as "".
            hybridCustomBatchEvent.triggerEventName = triggerEventName?.uppercase(Locale.US) ?: ""
            hybridCustomBatchEvent.triggerFrom = triggerFrom

            Logger2.log(
                TAG,
                "--- reportBatchMessage, batchMessage, triggerFrom:$triggerFrom, triggerEventName:$triggerEventName, taskEventCount:${hybridCustomBatchEvent.taskEventCount}, h5TriggerCount:${hybridCustomBatchEvent.h5TriggerCount}, nativeTriggerCount:${hybridCustomBatchEvent.nativeTriggerCount} "
            )
            Reporter.report(hybridCustomBatchEvent, "YodaSDKSupplement", "hybrid_batch_stat_event")
        }
    }
}
