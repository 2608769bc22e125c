/*
 * Samples matching events by the PUV ratio, derives a positive value from the payload by priority
 * and logs a name and value record under this factory's name. When the rule asks for batching,
 * BatchHelper gets the value and the bound worker and later calls back with a possibly new event
 * name and value. Otherwise the record is logged at once.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import com.kwai.soc.arch.rubas.core.internal.core.RuleConstant
import com.kwai.soc.arch.rubas.core.internal.util.BatchHelper
import misaren.api.MisarenEventTask

/**
 * Reports PUV counts, batched through [BatchHelper] when batching is enabled.
 */
class PUVFactory(session: MisarenEventTask) :
    BaseDataFactory(session, "puv", { it.puvUsage != null }) {
    companion object {
        const val TAG = "PUVFactory"
    }

    override fun dispatchEventInWorker(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        // Without a PUV usage the event is reported as an error and dropped.
        val puvUsage = oe.puvUsage ?: let {
            LogUtil.error(TAG) { "PUV usage is NULL" }
            return
        }

        if (puvUsage.getClampedRatio() < RuleConstant.getRandomValue()) {
            return
        }

        val payload = event.payload

        val valueKey = puvUsage.name
        val valuePriority = ArrayList<Int?>()

        // 高优先级 - 如果指定 value key
        valuePriority += (payload as? Map<String, Any?>)?.takeIf { !valueKey.isNullOrEmpty() }
            ?.let { (it[valueKey] as? Int) ?: -1 }

        // 中优先级 - 如果指定的 key 值没有，则默认使用 value 字段的数据
        valuePriority += (payload as? Map<String, Any?>)?.let { it["value"] as? Int ?: -1 }

        // 低优先级 - 如果 value 也没有，直接为 payload 的值
        valuePriority += (payload as? Int ?: -1)

        // 兜底, 没有 payload 数据则一定上报为 1
        valuePriority += 1

        // For a map payload {"count": 4, "value": 2} with value key "count" the list is [4, 2, -1,
        // 1], giving 4.
        val firstAvailable = valuePriority.firstOrNull { it != null && it > 0 }

        val value = firstAvailable!!.coerceIn(1, Int.MAX_VALUE)

        // A configured title replaces the event name.
        val eventName = puvUsage.title ?: event.name

        if (session.rule.shouldBatch()) {
            BatchHelper.instance.batch(
                session.rule,
                eventName,
                session, value, session.handler.eventHandler.bindWorker
            ) { newEventName: String, v: Int -> logImmediately(newEventName, v) }
        } else {
            logImmediately(eventName, value)
        }
    }

    private fun logImmediately(eventName: String, value: Int) {
        val res = JsonObject().apply {
            addProperty("name", eventName)
            addProperty("value", value)
        }
        // Each record is nested under the factory's name key, whether it comes straight from
        // dispatch or from the batch callback.
        session.logJson(this, JsonObject().apply { add(name, res) })
    }
}
