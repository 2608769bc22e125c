/*
 * Names a trigger by type and name, nests a non-null TriggerParam and adds three Boolean flags.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

data class TriggerTiming(
    val triggerType: String,
    val triggerName: String,
    val triggerParam: TriggerParam,
    val needServerProcess: Boolean,
    val useAgreementMaterial: Boolean,
    val independentRequest: Boolean
) : Serializable
