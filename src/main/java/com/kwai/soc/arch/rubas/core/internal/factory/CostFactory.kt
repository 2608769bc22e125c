/*
 * Records named timing spans for rule events and reports them as offsets from a base timestamp.
 * onEventObserved can, on the main thread, wait for the next rendered frame and then dispatch a
 * follow-up "<name>_end_render" event. onEventCompleted takes a timestamp from the event or its
 * payload and appends begin and end spans. The elements list and baseTimestamp are shared across
 * calls: spans stay absolute until a base is chosen, then are shifted once. getJsonForReason picks
 * a fallback base if none was set and serializes the spans.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import com.kwai.soc.arch.rubas.core.internal.util.SharedChoreographer
import com.kwai.soc.arch.rubas.core.internal.util.ThreadUtil
import kotlin.math.max
import monitor.Monitor
import app.recovery.RecoveryListener
import misaren.api.MisarenEventTask

internal open class CostFactory constructor(
    parent: MisarenEventTask,
    private val threadVariant: Boolean
) : BaseDataFactory(parent, "unknown", { it.costUsage != null }) {

    // relBegin holds an absolute timestamp until a base is chosen, and an offset after that.
    class RelativeSpan(val name: String, var relBegin: Long) {
        override fun toString() = "$name[$relBegin]"
    }

    companion object {
        const val TAG = "CostFactory"
        const val BEGIN_SUFFIX = "\$\$B"
        const val END_SUFFIX = "\$\$E"
    }

    // threadVariant only changes this reported name.
    override val name: String
        get() = if (threadVariant) "costT" else "cost"

    private val elements: MutableList<RelativeSpan> by lazy { ArrayList<RelativeSpan>() }

    // Zero means no base chosen yet; once it is nonzero, neither method changes it again.
    private var baseTimestamp: Long = 0

    override fun onEventObserved(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        val costUsage = oe.costUsage
        if (costUsage == null) {
            LogUtil.warn(TAG) { "UNLIKELY!!! null cost usage" }
            return
        }
        // Cost usage that is unchecked, or a call off the main thread, records nothing here.
        if (!costUsage.checked || !ThreadUtil.isMainThread) return

        val name = event.name
        val token = event.token

        LogUtil.debug(TAG) { "event: [$name] want observe on next render end." }
        Monitor.log("耗时（自定义）监控：开始监听[${event.name}]事件发出后下一帧的渲染结束")

        // For example, an event named "load" yields "load_end_render".
        val endEventName = "${name}_end_render"
        // After the next frame has rendered, emit the "<name>_end_render" event if a rule observes it
        SharedChoreographer.addCallback(object : RecoveryListener {

            override fun onRecovered(l: Long) {}

            // The callback removes itself first, so it runs once per observed event.
            override fun onRecoveryFailed() {
                super.onRecoveryFailed()
                SharedChoreographer.removeCallback(this)

                LogUtil.debug(TAG) { "render ended by subscriber [$name], special event [$endEventName] will be sent from internal" }
                Monitor.log("耗时（自定义）监控：[${event.name}]事件发出后的下一帧已渲染完成")

                val currentTs = System.currentTimeMillis()
                // A null observableEvents list yields null, which counts the same as no match.
                val endEventRegisterExist =
                    session.rule.observableEvents?.any { it.event?.name == endEventName && it.costUsage != null }

                if (endEventRegisterExist == true) {
                    val currentHandler = session.handler.eventHandler
                    // The timestamp is taken before posting, and the original token is reused so
                    // the new event pairs with its source.
                    currentHandler.bindWorker.post {
                        currentHandler.dispatch(
                            RubasEvent.create(endEventName, currentTs, token)
                        )
                    }
                }
            }
        })
    }

    override fun onEventCompleted(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        val costUsage = oe.costUsage!!
        // The payload may override the event timestamp: labelled entry, then "value" entry, then the payload itself
        var ts: Long = event.timestamp
        // With label "stage", a payload {"stage": 1500L} gives 1500, {"value": 900L} gives 900,
        // and a bare 700L gives 700; non-positive or non-Long values fall back to event.timestamp.
        if (event.payload is Map<*, *> && (costUsage.label?.length ?: -1) > 0 &&
            (event.payload as? Map<*, *>)?.get(costUsage.label!!) as? Long ?: -1 > 0
        ) {
            ts = (event.payload as Map<*, *>)[costUsage.label!!] as Long
        } else if (event.payload is Map<*, *> && (event.payload as? Map<*, *>)?.get("value") as? Long ?: -1 > 0) {
            ts = (event.payload as Map<*, *>)["value"] as Long
        } else if (event.payload as? Long ?: -1 > 0) {
            ts = (event.payload as Long)
        }

        val costUsageTasks = costUsage.items
        // The first selected event with items sets the base, and spans stored earlier as absolute
        // values are shifted by it.
        if (!costUsageTasks.isNullOrEmpty() && costUsage.selected && baseTimestamp == 0L) {
            baseTimestamp = ts
            elements.forEach { it.relBegin -= baseTimestamp }
            LogUtil.debug(TAG) { "x0 detected by ${event.name}[$baseTimestamp]" }
        }

        // While no base is set, baseTimestamp is 0, so relTs is still the absolute timestamp.
        val relTs = ts - baseTimestamp
        // A String under the label becomes a suffix, e.g. "cold" gives "_cold"; a Long under the
        // label gives an empty suffix.
        val labelPart =
            if (costUsage.label != null && event.payload != null && event.payload is Map<*, *>)
                ((event.payload as Map<*, *>)[costUsage.label] as? String)?.run { "_$this" } ?: ""
            else ""

        costUsageTasks?.forEach {
            // Item "init" with suffix "_cold" becomes "init_cold$$B".
            val epStart = it + labelPart + BEGIN_SUFFIX
            elements += RelativeSpan(name = epStart, relBegin = relTs)
        }

        costUsage.extraItems?.forEach {
            val epEnd = it + labelPart + END_SUFFIX
            elements += RelativeSpan(name = epEnd, relBegin = relTs)
        }
    }

    override fun getJsonForReason(reason: Int): JsonElement? {
        if (elements.isEmpty()) return null

        // No base timestamp detected yet: fall back to the earliest recorded one
        if (baseTimestamp == 0L) {
            // This picks the smallest stored value: spans at 1000 and 1200 give a base of 1000,
            // then offsets 0 and 200.
            for (s in elements) {
                if (baseTimestamp == 0L) {
                    baseTimestamp = s.relBegin
                } else if (s.relBegin < baseTimestamp) {
                    baseTimestamp = s.relBegin
                }
            }
            // A negative minimum is clamped to 0, so no shift is applied.
            baseTimestamp = max(baseTimestamp, 0L)

            elements.forEach { it.relBegin -= baseTimestamp }
            LogUtil.debug(TAG) { "fallback x0 set ($baseTimestamp)" }
        }

        // Spans are written as one object each, in the order they were recorded.
        return JsonArray().apply {
            elements.forEach {
                add(JsonObject().apply {
                    addProperty("name", it.name)
                    addProperty("rel_begin", it.relBegin)
                })
            }
        }
    }
}
