/*
 * Turns a resource item passed in the page map under filterResource into trigger results, one for
 * each trigger timing of each material. Missing data, data that is not a ResourceItem, or a
 * resource without materials ends in callback.onFailed. Otherwise the callback gets onSuccess with
 * every result built, or onFailed when none were built. Because match accepts every timing, any
 * material with timings produces at least one result per timing.
 */
package app.trigger

import app.bowl.log.SuperBowlLog
import app.util.CollectionUtils
import com.kuaishou.bowl.core.trigger.TriggerResult
import com.kuaishou.bowl.data.center.data.model.ResourceItem
import com.kuaishou.bowl.data.center.data.model.TriggerTiming

class FilterResourceTrigger : BaseTrigger() {

    companion object {
        const val triggerName = "FilterResourceTrigger"
        const val resourceKey = "filterResource"
    }

    override fun getTriggerType(): String {
        return ""
    }

    override fun triggerPage(
        currentPage: String?,
        eventType: String?,
        pageMap: Map<String, Any?>?,
        triggerTypes: List<Int>?,
        callback: TriggerCallback?,
        token: String?
    ) {
        val resourceData = pageMap?.get(resourceKey)
        // The is-check also rejects null, since null is never a ResourceItem.
        if (resourceData !is ResourceItem) {
            SuperBowlLog.info("$triggerName resource data is null")
            callback?.onFailed()
            return
        }
        val materials = resourceData.materialDatas
        if (CollectionUtils.isEmpty(materials)) {
            SuperBowlLog.info("$triggerName resource has not materials")
            callback?.onFailed()
            return
        }
        SuperBowlLog.info("$triggerName start filter resource trigger")
        val triggerResults = mutableListOf<TriggerResult>()
        materials!!.forEach { materialItem ->
            if (materialItem?.triggerTimings == null) {
                return@forEach
            }
            materialItem.triggerTimings?.forEach { timingItem ->
                if (match(timingItem)) {
                    // Writes currentPage onto the material item inside resourceData itself, so the
                    // caller's data is changed.
                    materialItem.currentPage = currentPage
                    val triggerResult = TriggerResult().apply {
                        // With a null baseInfo, resource code and type stay at the TriggerResult
                        // defaults.
                        resourceData.baseInfo?.let {
                            resourceCode = it.resourceCode
                            resourceType = it.resourceType
                        }
                        this.materialItem = materialItem
                        pendantCode = materialItem.pendantCode
                        hasPendant = true
                        triggerTypeName = timingItem.triggerType
                        timing = timingItem
                        this.currentPage = currentPage
                        this.eventType = eventType
                        sessionId = TriggerUtils.getCurrentPageType()
                        materialIdText = materialItem.materialId.toString()
                        materialItem.renderInfo?.let { renderType = it.renderType }
                    }
                    triggerResults.add(triggerResult)
                }
            }
        }
        // With a null callback the results are still built but go nowhere.
        if (callback != null) {
            if (triggerResults.size > 0) {
                SuperBowlLog.info("$triggerName trigger success $triggerResults")
                callback.onSuccess(triggerResults)
            } else {
                SuperBowlLog.info("$triggerName trigger failed")
                callback.onFailed()
            }
        }
    }

    /**
     * Accepts every timing, so each timing of a material yields its own result.
     */
    fun match(timingItem: TriggerTiming): Boolean {
        return true
    }
}
