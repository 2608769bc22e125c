/*
 * Accepts every event and appends one JSON entry per event to a single array. Each entry holds the
 * event's name, its timestamp, an optional source container and a numeric value found in the
 * payload. getJsonForReason returns that array together with a reason code. When the rule limit is
 * positive, a delayed task calls scheduleTask with reason 3 once the limit has passed.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import misaren.api.MisarenEventTask

class RawDataFactory(parent: MisarenEventTask) : BaseDataFactory(parent, "raw", { true }) {

    private val collector: JsonArray by lazy { JsonArray() }

    private var flushTask: (() -> Unit)? = null

    init {
        if (session.handler.rule.limit > 0) {
            flushTask = { session.handler.scheduleTask(session, 3) }
            // The limit is counted in seconds, so a limit of 5 posts the task after 5000 ms.
            session.handler.eventHandler.bindWorker.postDelayed(flushTask!!, delayMillis = session.handler.rule.limit * 1000L)
        }
    }

    override fun dispatchEventInWorker(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        collector.add(JsonObject().apply {
            addProperty("name", event.name)
            addProperty("timestamp", event.timestamp)
            event.containerType?.let {
                addProperty("from", it)
            }
            event.payload.let {
                when (it) {
                    is Number -> addProperty("number_value", it.toString())
                    is Map<*, *> -> it.forEach { entry ->
                        when (entry.key) {
                            "value" -> {
                                if (entry.value is Number) {
                                    // The number is stored as a string, and return@forEach only
                                    // moves on to the next entry.
                                    addProperty("number_value", entry.value.toString())
                                    return@forEach
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun getJsonForReason(reason: Int): JsonElement {
        if (reason != 3) {
            // Any reason other than 3 posts the flush task again at once, alongside the delayed
            // copy that is still pending.
            flushTask?.let { session.handler.eventHandler.bindWorker.post(it) }
        }

        return JsonObject().also {
            it.addProperty("reason", reason)
            // The "events" key is left out when nothing was collected, and the collector is not
            // cleared here.
            if (collector.size() > 0) {
                it.add("events", collector)
            }
        }
    }
}
