/*
 * Handles events whose rule carries a ratio setting and logs each as either the denominator or a
 * numerator of a ratio. Each event first passes a random sampling check. A positive count is then
 * taken from its payload, and the event is classified as denominator or numerator. The result is
 * either logged at once or handed to the shared batch helper, which later calls back into logImpl.
 * Every logged record also says whether any rule event acts as a denominator.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import com.kwai.soc.arch.rubas.core.internal.core.RuleConstant
import com.kwai.soc.arch.rubas.core.internal.util.BatchHelper
import misaren.api.MisarenEventTask

class RatioFactory(parent: MisarenEventTask) : BaseDataFactory(parent, "ratio", { it.ratioUsage != null }) {

    // Computed once, on first use, from the session rule: true if any observable event has a
    // "deno" ratio usage, and false when the event list is null.
    private val hasDenoLazy: Lazy<Boolean> = lazy {
        session.rule.observableEvents?.any { it.ratioUsage?.type == "deno" } ?: false
    }

    val hasDeno: Boolean
        get() = hasDenoLazy.value

    override fun dispatchEventInWorker(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        val ratioUsage = oe.ratioUsage ?: run {
            LogUtil.loge(TAG) { "UNLIKELY ratio data without ratio setting." }
            return
        }

        // sampling
        val ratio = ratioUsage.getClampedRatio()
        val randomValue = RuleConstant.getRandomValue()
        // The event is kept only when the random value does not exceed the clamped ratio; for
        // example, ratio 0.3 against a random value of 0.5 drops the event.
        if (ratio < randomValue) {
            return
        }

        // target: the usage's key in a map payload, then its "value" entry, then the payload itself
        val key = ratioUsage.name
        val value = event.payload
        val passedValue = when {
            // Only a positive Int counts, so Long, Double or non-positive values fall through to
            // the next case. For example, {"count":5} with name "count" gives 5, while
            // {"value":-2} gives 1.
            value is Map<*, *> && (key?.length ?: -1) > 0 && ((value[key] as? Int) ?: -1) > 0 -> value[key] as Int
            value is Map<*, *> && ((value["value"] as? Int) ?: -1) > 0 -> value["value"] as Int
            ((value as? Int) ?: -1) > 0 -> value as Int
            else -> 1
        }.coerceIn(1, Int.MAX_VALUE)

        // who
        val asWho = when (ratioUsage.type) {
            "deno" -> DEFAULT_TYPE
            "num" -> ratioUsage.value
            else -> null
        } ?: run {
            LogUtil.loge(TAG) { "UNLIKELY! asWho is unknown value: ${ratioUsage.type}" }
            return
        }

        // log
        if (session.rule.shouldBatch()) {
            // On this path the helper supplies the who and value that reach logImpl, and they need
            // not match asWho and passedValue.
            BatchHelper.instance.batch(session.rule, asWho, session, passedValue, session.handler.eventHandler.bindWorker) { actualWho, targetValue ->
                logImpl(actualWho, targetValue)
            }
        } else {
            logImpl(asWho, passedValue)
        }
    }

    private fun logImpl(actualWho: String, targetValue: Int) {
        // DEFAULT_TYPE maps back to "deno"; any other who is treated as a numerator key.
        val asWhoActual = if (actualWho == DEFAULT_TYPE) "deno" else "num"

        LogUtil.logd(TAG) { "ratio data -> $actualWho as $asWhoActual, with value [$targetValue]" }

        val obj = JsonObject().apply {
            addProperty("value", targetValue)
            addProperty("has_deno", if (hasDeno) 1 else 0)
            addProperty(asWhoActual, actualWho)
        }

        // The record is nested under the factory's name, for example
        // {"ratio":{"value":3,"has_deno":1,"num":"x"}}.
        session.logJson(this@RatioFactory, JsonObject().apply { add(name, obj) })
    }

    companion object {
        const val TAG = "RatioFactory"
        const val DEFAULT_TYPE = "default"
    }
}
