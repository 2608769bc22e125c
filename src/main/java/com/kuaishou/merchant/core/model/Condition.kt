/*
 * Serializable condition pairing a tag with an operator and its string values.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

data class Condition(
    val tagId: Int,
    val tagName: String,
    val conditionOperator: String,
    val values: ArrayList<String>
) : Serializable
