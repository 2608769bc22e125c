/*
 * Records, for each layer index, the first event point that reaches that layer, and turns the
 * records into a JSON array. dispatchEventInWorker appends to happenedLevels in the order events
 * arrive and skips any event whose layer already has an entry. getJsonForReason reads the same
 * list and writes one layer_index/name object per entry, in that order.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import misaren.api.MisarenEventTask
import scanner.Scanner

internal class SankeyFactory(
    misarenEventTask: MisarenEventTask
) : BaseDataFactory(
    misarenEventTask,
    "sankey2",
    {
        it.sankeyUsage != null
    }
) {

    // Holds at most one entry per layer index, kept in arrival order and not sorted by layer.
    private val happenedLevels: MutableList<HappenedLevel> by lazy {
        mutableListOf()
    }

    override fun dispatchEventInWorker(
        oe: MisarenRule.ObservableEvent,
        event: RubasEvent
    ) {
        // The base handling runs before either early return, so events without sankeyUsage and
        // repeated layers still reach it.
        super.dispatchEventInWorker(oe, event)
        val usage = oe.sankeyUsage ?: return
        val layerIndex = usage.index
        // Linear search by layer; for events at layers 1, 2, 1, the second layer-1 event is
        // skipped and two entries remain.
        val found = happenedLevels.find {
            layerIndex == it.layerIndex
        }
        if (found != null) {
            LogUtil.log(TAG) {
                "layer-$layerIndex already happened with point ${found.pointName}, skip this one."
            }
            Scanner.debug("桑基监控：第[$layerIndex]层之前已发生过（节点名[${found.pointName}]），此次将不再记录")
            return
        }
        // An empty label counts as absent: label "" on event "click" records "click", while label
        // "pay" records "pay".
        val pointName = usage.label ?.let {
            if (it.isEmpty()) {
                null
            } else {
                LogUtil.log(TAG) {
                    "rename ${event.name} as $it"
                }
                it
            }
        } ?: event.name
        LogUtil.log(TAG) {
            "layer-$layerIndex happened with point $pointName"
        }
        happenedLevels.add(HappenedLevel(layerIndex, pointName))
    }

    // The reason is not used, and an empty list yields an empty array.
    override fun getJsonForReason(reason: Int): JsonElement {
        return JsonArray().apply {
            happenedLevels.forEach {
                add(JsonObject().apply {
                    addProperty("layer_index", it.layerIndex)
                    addProperty("name", it.pointName)
                })
            }
        }
    }

    companion object {
        private const val TAG = "SankeyFactory"
    }

    class HappenedLevel(
        val layerIndex: Int,
        val pointName: String
    )
}
