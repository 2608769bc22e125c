/*
 * Serializable data record grouping a material's id, render info, trigger timings, rule-match
 * info, untyped material map and version.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable
import java.util.ArrayList

data class MaterialData(
    val materialId: Int,
    val renderInfo: RenderInfo,
    val triggerTimings: ArrayList<TriggerTiming>,
    val ruleMatchInfo: RuleMatchInfo,
    val materialMap: Any,
    val version: String
) : Serializable
