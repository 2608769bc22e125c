/*
 * Turns offline-package update results into HybridDataItem lists and hands them to BatchLogManager
 * through EventBus2. reportEvent builds one item per update result, and reportHealthCheck builds a
 * marker item plus one item per result. Both end in reportItems, which drops unsampled keys, fills
 * missing timestamps and posts what is left as a single BatchEvent. Nothing is sent when the list
 * is null, empty or fully sampled out.
 */
package app.batchlog

import bt0.EventBus2
import com.kwai.robust.PatchProxy
import com.kwai.yoda.session.logger.HybridDataItem
import app.hybrid.offline.PackageResult
import app.hybrid.offline.PerformanceStats
import app.hybrid.offline.UpdateResult

class BatchLogger {
    companion object BatchLogReporter {
        private const val logTag = "YodaBatchLogger"

        fun reportEvent(updateResult: UpdateResult?) {
            if (PatchProxy.applyVoidOneRefs(updateResult, this, BatchLogReporter::class.java, "1")) return

            updateResult ?: return
            val dataList = mutableListOf<HybridDataItem>()
            val dataItem = HybridDataItem()
            dataItem.key = "hy"
            val statsValue = PerformanceStats()
            statsValue.size = updateResult.size
            statsValue.updateTime = updateResult.updateTime
            statsValue.startupTime = updateResult.startupToUpdate
            statsValue.downloadCost = updateResult.downloadTime
            dataItem.value = statsValue
            val packageDimension = PackageResult()
            packageDimension.hyId = updateResult.hyId
            packageDimension.hyVersion = updateResult.hyVersion.toString()
            packageDimension.resultType = updateResult.resultType
            packageDimension.loadType = updateResult.loadType.toString()
            packageDimension.isPatch = updateResult.isPatch
            packageDimension.errorMsg = updateResult.errorMsg
            // Download status details are sent only for results whose resultType is exactly
            // SUCCESS.
            if (updateResult.resultType == "SUCCESS") {
                packageDimension.downloadStatusInfo = updateResult.downloadStatusInfo
            }
            dataItem.dimension = packageDimension
            dataItem.eventClientTimeStamp = System.currentTimeMillis()
            dataList.add(dataItem)
            reportItems(dataList)
        }

        fun reportHealthCheck(updateResults: List<UpdateResult?>?) {
            if (PatchProxy.applyVoidOneRefs(updateResults, this, BatchLogReporter::class.java, "2")) return

            // One timestamp is shared by the marker and every per-package item of this check.
            val ts = System.currentTimeMillis()
            val items = mutableListOf<HybridDataItem>()

            // The marker item is always first and is sent even when there are no results, so an
            // empty check still reports one item if its key is sampled.
            val checkItem = HybridDataItem()
            checkItem.key = "hy_check"
            val checkDimension = PackageResult()
            checkDimension.resultType = "HEALTH_CHECK"
            checkItem.dimension = checkDimension
            checkItem.eventClientTimeStamp = ts
            items.add(checkItem)

            if (updateResults.isNullOrEmpty()) {
                reportItems(items)
                return
            }
            // Null entries are skipped; for [a, null, b] the batch holds three items: the marker,
            // a and b.
            for (result in updateResults.filterNotNull()) {
                val resultItem = HybridDataItem()
                resultItem.key = "hy_check"
                val statsValue = PerformanceStats()
                statsValue.size = result.size
                resultItem.value = statsValue
                val packageDimension = PackageResult()
                packageDimension.hyId = result.hyId
                packageDimension.hyVersion = result.hyVersion.toString()
                packageDimension.loadType = result.loadType.toString()
                packageDimension.isPatch = result.isPatch
                packageDimension.resultType = result.resultType
                resultItem.dimension = packageDimension
                resultItem.eventClientTimeStamp = ts
                items.add(resultItem)
            }

            reportItems(items)
        }

        private fun reportItems(items: List<HybridDataItem>?) {
            if (PatchProxy.applyVoidOneRefs(items, this, BatchLogReporter::class.java, "4")) return

            items ?: return
            if (items.isEmpty()) return

            // Because isSampled caches one decision per key, items sharing a key are kept or
            // dropped together; ifEmpty turns an all-dropped list into null so the elvis returns
            // without posting.
            val sampledItems = items
                .filter { BatchLogManager.isSampled(it.key) }
                .run { ifEmpty { null } }
                ?: return

            // Items without a client timestamp get the posting time; items that already have one
            // keep it.
            sampledItems.filter { it.eventClientTimeStamp == null }.forEach {
                it.eventClientTimeStamp = System.currentTimeMillis()
            }
            // Posting only enqueues; BatchLogManager serializes and reports the batch later on its
            // own thread, after the changes made above.
            EventBus2.INSTANCE.post(BatchEvent(sampledItems))
        }
    }
}
