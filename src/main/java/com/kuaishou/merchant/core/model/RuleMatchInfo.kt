/*
 * Holds an operator string and a mutable ArrayList of Condition entries; Java-serializable.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

data class RuleMatchInfo (
    val logicalOperator: String,
    val conditionList: ArrayList<Condition>
) :
    Serializable
