/*
 * Groups the delay and randomRange integers with the needRandomCall flag; Java-serializable.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

data class TriggerParam(
    val delay: Int,
    val randomRange: Int,
    val needRandomCall: Boolean
) :
    Serializable
