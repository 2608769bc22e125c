/*
 * Adapts a caller-supplied MisarenAction to the BaseDataFactory contract. The action's actionName
 * becomes the factory name, and its shouldHandle on the rule's externalParams decides which events
 * reach it. Construction gives the action a JSON sink and a scheduler. Dispatch then forwards
 * events to onPreEvent and onPostEvent, and aggregation reads jsonContent. Each call into the
 * action catches Exception and logs it with the action name, so a failing action does not
 * propagate; Errors are not caught.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import androidx.annotation.RestrictTo
import misaren.api.MisarenEventTask
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import misaren.JsonConsumer
import misaren.MisarenAction

/**
 * API 层的使用方可以实现 [MisarenAction] 接口用于注入自己的处理逻辑
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class ExternalUsageDataFactoryWrapper(
    private val eventTask: MisarenEventTask,
    val wrapped: MisarenAction
) :
    BaseDataFactory(eventTask, wrapped.actionName, { wrapped.shouldHandle(it.externalParams) }) {

    init {
        // JSON the action pushes is logged right away through the event task, wrapped as {name:
        // json}.
        wrapped.jsonSink = object : JsonConsumer {
            override fun accept(json: JsonElement) {
                eventTask.logJson(this@ExternalUsageDataFactoryWrapper, JsonObject().apply {
                    add(name, json)
                })
            }
        }
        // The action schedules its own work on the event handler's bindWorker.
        wrapped.scheduler = eventTask.handler.eventHandler.bindWorker
    }

    companion object {
        const val TAG = "ExternalUsageDataFactoryProxy"
    }

    override fun dispatchEvent(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        try {
            wrapped.onPreEvent(oe.externalParams, event)
        } catch (e: Exception) {
            LogUtil.error(TAG) {
                "factory :[${wrapped.actionName}] dispatchEvent throw exception :\n $e"
            }
        }
    }

    override fun dispatchEventInWorker(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        try {
            wrapped.onPostEvent(oe.externalParams, event)
        } catch (e: Exception) {
            LogUtil.error(TAG) {
                "factory :[${wrapped.actionName}] dispatchEventInWorker throw exception :\n $e"
            }
        }
    }

    // reason is ignored. An exception from jsonContent yields null.
    override fun getJsonForReason(reason: Int): JsonElement? {
        return try {
            wrapped.jsonContent
        } catch (e: Exception) {
            LogUtil.error(TAG) {
                "factory :[${wrapped.actionName}] aggregate throw exception :\n $e"
            }
            null
        }
    }
}
