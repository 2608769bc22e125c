/*
 * Samples matching events by the funnel ratio and logs each kept one through the session as a JSON
 * record holding a name, the level factor and a positive value picked from the payload. When mode
 * is positive, the first event for a given factory, observed rule event and event name is held on
 * the bound worker for mode seconds; later events with the same key are dropped until that delayed
 * log runs. Otherwise the record is logged at once.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import com.kwai.soc.arch.rubas.core.internal.core.RuleConstant
import misaren.api.MisarenEventTask
import app.mediaconfig.PositionedRatio
import java.util.Collections
import java.util.HashSet

/**
 * Usage: JSON format data.
 * {
name: evt_name, // non-null
level_factor: 1,
value: 5, // non-null
},
 */
class FunnelFactory(parent: MisarenEventTask) :
    BaseDataFactory(parent, "funnel", { it.funnelUsage?.isValid() ?: false }) {
    companion object {
        const val TAG = "FunnelFactory"

        // Factory, rule and event name keys whose delayed log is still pending
        private val onTheWay: MutableSet<String> by lazy {
            // Shared by all instances and touched from delayed worker tasks, so it is wrapped as a
            // synchronized set.
            Collections.synchronizedSet(HashSet<String>())
        }
    }

    override fun dispatchEventInWorker(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        LogUtil.debug(TAG) { "funnel data -> ${event.name}" }
        val funnelUsage = oe.funnelUsage!!
        // note: should discard by ratio firstly.
        if (funnelUsage.getClampedRatio() < RuleConstant.getRandomValue()) {
            // The event passes only when its clamped ratio is at least the random draw, and
            // sampling runs before a key is claimed.
            return
        }

        val name = event.name
        val payload = event.payload

        // 支持 mode, 指定时间段内不重复上报
        if (funnelUsage.mode > 0) {
            // The identity hashes tie suppression to this factory instance and this observed rule
            // event as well as the event name.
            val key = "${System.identityHashCode(this)}:${System.identityHashCode(oe)}:$name"
            // add returns false when the key is already pending, so this event is dropped rather
            // than queued.
            if (!onTheWay.add(key)) {
                LogUtil.debug(TAG) { "[${event.name}] on the way, avoid duplicate log!" }
                return
            }
            LogUtil.debug(TAG) { "avoid duplicate, [${event.name}] on the way in [${funnelUsage.mode}]secs." }

            // mode 为 seconds
            session.handler.eventHandler.bindWorker.postDelayed(
                {
                    // Logs the payload captured from the first event, then frees the key; for mode
                    // 5 the delay is 5000 ms.
                    logImmediately(funnelUsage, name, payload)
                    onTheWay.remove(key)
                }, null, delayMillis = funnelUsage.mode * 1000L
            )
        } else {
            logImmediately(funnelUsage, name, payload)
        }
    }

    private fun logImmediately(
        funnelUsage: PositionedRatio,
        eventName: String,
        payload: Any?
    ) {
        val res = JsonObject().apply {
            // A configured text replaces the event name in the record.
            addProperty("name", funnelUsage.text ?: eventName)
            addProperty("level_factor", funnelUsage.position)

            val valuePriority = ArrayList<Int?>()

            // 如果提供了指定的 key
            val valueKey = funnelUsage.name

            // 高优先级 - 如果指定 value key
            valuePriority += (payload as? Map<String, Any?>)?.takeIf { !valueKey.isNullOrEmpty() }
                ?.let { it[valueKey] as? Int ?: -1 }

            // 中优先级 - 如果指定的 key 值没有，则默认使用 value 字段的数据
            valuePriority += (payload as? Map<String, Any?>)?.let { it["value"] as? Int ?: -1 }

            // 低优先级 - 如果 value 也没有，直接为 payload 的值
            valuePriority += (payload as? Int ?: -1)

            // 兜底, 没有 payload 数据则一定上报为 1
            valuePriority += 1

            // The first positive entry wins; for payload {"value": 3} and no value key the list is
            // [null, 3, -1, 1], giving 3, while payload 0 gives [null, null, 0, 1] and so 1.
            val firstAvailable = valuePriority.firstOrNull { it != null && it > 0 }

            // The trailing 1 keeps firstAvailable non-null, and coerceIn holds the value at 1 or
            // more.
            addProperty("value", firstAvailable!!.coerceIn(1, Int.MAX_VALUE))
        }
        // The record is nested under this factory's name key before logging.
        session.logJson(this,
            JsonObject().apply {
                add(
                    name,
                    res
                )
            })
        LogUtil.debug(TAG) { "[$eventName] has been logged." }
    }
}
