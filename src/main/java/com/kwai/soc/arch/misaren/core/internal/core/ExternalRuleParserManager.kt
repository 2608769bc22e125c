/*
 * Collects one settings object per class from the incubator's rules and lets each one read rule
 * JSON. For each rule, every parser reads the usage_setting of each entry in observe_on_events. A
 * non-empty key with a non-null value is stored in the external params of the matching observable
 * event, and the parser's cost mode may replace the rule's.
 */
package com.kwai.soc.arch.misaren.core.internal.core

import androidx.annotation.RestrictTo
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kwai.soc.arch.misaren.base.util.LogUtil
import misaren.MisarenSettings
import misaren.api.MisarenEventHandler
import misaren.ext.putIfNotExist

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalRuleParserManager(manager: MisarenEventHandler) {
    companion object {
        private const val TAG = "ExternalRuleParserManager"
    }

    val parserMap: HashMap<String, MisarenSettings> by lazy { HashMap() }

    init {
        manager.incubator.rules.forEach {
            val parser = it.config

            val javaClass = parser.javaClass

            // Such classes are only logged in release builds and are still registered; only debug
            // mode throws.
            if (javaClass.isLocalClass || javaClass.isAnonymousClass) {
                LogUtil.b(TAG) {
                    "External parse should not be local or anonymous class, plz fix it $javaClass"
                }
                if (manager.incubator.debug) {
                    throw IllegalArgumentException("外置Parser必须是静态非匿名类，请修正：${MisarenSettings::class.java}")
                }
            }

            // Keyed by class name, so settings of the same class share one key.
            parserMap.putIfNotExist(javaClass.name) { parser }
        }
    }

    fun parse(json: JsonElement, rule: MisarenRule) {
        val parsers = parserMap

        // A missing or malformed observe_on_events, name or usage_setting throws here, is logged,
        // and skips the remaining events for this parser only.
        parsers.values.forEach { parser ->
            try {
                val observeOnEvents = json.asJsonObject.get("observe_on_events") as JsonArray

                val observeEventsArrays = observeOnEvents.map { it.asJsonObject }

                observeEventsArrays.forEach { observeOnEvent ->
                    val usageSettingPair = parseUsageSetting(parser, observeOnEvent)

                    if (usageSettingPair == null || usageSettingPair.first.isEmpty()) {
                        return@forEach
                    }

                    // Only the first event whose name matches gets the value, and a null value
                    // skips the entry.
                    rule.observableEvents?.find {
                        it.event?.name == observeOnEvent.get("name").asString
                    }?.externalParams?.put(usageSettingPair.first, usageSettingPair.second ?: return@forEach)

                    // -1 means keep the current value. When several parsers set it, HashMap
                    // iteration order decides which one wins last.
                    val costMode = parser.costMode()
                    if (costMode != -1) {
                        rule.costMode = costMode
                    }
                }
            } catch (e: Exception) {
                LogUtil.b(TAG) {
                    "错误：[parser: ${parser.javaClass.name}] parse rules error: $e"
                }
            }
        }
    }

    internal fun parseUsageSetting(
        parser: MisarenSettings,
        jsonObject: JsonObject
    ): Pair<String, Any?>? {
        val usageSetting = jsonObject.get("usage_setting").asJsonObject
        return parser.parse(usageSetting)
    }
}
