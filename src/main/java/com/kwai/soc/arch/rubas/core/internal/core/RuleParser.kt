package com.kwai.soc.arch.rubas.core.internal.core

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParseException
import com.kwai.soc.arch.misaren.base.util.LogUtil
import misaren.api.MisarenEventHandler

/**
 * Turns the online rule config (a JSON array, one object per rule) into rules.
 */
internal object RuleParser {

    private const val TAG = "RuleParser"

    private val gson = Gson()

    /**
     * Elements that do not parse, or that fail [MisarenRule.isValid], are skipped; each kept rule
     * takes its runtime state (overrides, sample rate, cost mode) from the handler.
     */
    @JvmStatic
    fun parseRules(handler: MisarenEventHandler, configContent: JsonArray): List<MisarenRule> {
        val rules = ArrayList<MisarenRule>()
        configContent.forEach { element ->
            val rule = try {
                gson.fromJson(element, MisarenRule::class.java)
            } catch (e: JsonParseException) {
                LogUtil.error(TAG) { "bad rule: ${e.message}" }
                null
            }
            if (rule != null && rule.isValid()) {
                rule.bindRuntime(handler)
                rules.add(rule)
            }
        }
        return rules
    }
}
