/*
 * Collects batch items per trigger type for one session and reports when their combined count
 * reaches BATCH_THRESHOLD. It also exposes a fixed set of log method names. HybridBatchReporter
 * reads the batches map directly and clears it after reporting.
 */
package app.hybrid

import app.hybrid.util.Logger2
import com.kwai.yoda.session.logger.batch.HybridBatchDataItem

class SessionBatchManager {

    companion object {
        const val TAG = "SessionBatchManager"
        /**
         * Compared against the total across all trigger types, not against any single list.
         */
        const val BATCH_THRESHOLD = 10

        private val SUPPORTED_LOG_METHODS = setOf(
            "sendSummarizedLog",
            "sendPerformanceLog",
            "sendWebLog",
            "sendRadarLog",
        )

        /**
         * Returns the same read-only set on every call.
         */
        fun getSupportedLogMethods(): Set<String> {
            return SUPPORTED_LOG_METHODS
        }
    }

    /**
     * Keyed by trigger type. The reporter only counts the "H5" and "NATIVE" keys.
     */
    val batches = mutableMapOf<String, MutableList<HybridBatchDataItem>>()

    fun addItem(hybridBatchDataItem: HybridBatchDataItem, triggerType: String) {

        // Creates the list on the first item for a type, and later items append to the stored
        // list.
        val list = batches[triggerType] ?: mutableListOf()
        list.add(hybridBatchDataItem)
        batches[triggerType] = list
    }

    fun addItems(items: List<HybridBatchDataItem>?, triggerType: String) {
        // Null or empty input returns early, so no empty list is created under the key.
        if (items.isNullOrEmpty()) {
            return
        }
        val list = batches[triggerType] ?: mutableListOf()
        list.addAll(items)
        batches[triggerType] = list
    }

    fun isCountEnough(): Boolean {
        var count = 0
        batches.entries.forEach {
            count += it.value.size
        }
        Logger2.log(TAG, "isCountEnough, data size:$count")

        // For example, 6 H5 items plus 4 NATIVE items give 10 and return true, while 9 items
        // return false.
        return count >= BATCH_THRESHOLD
    }
}
