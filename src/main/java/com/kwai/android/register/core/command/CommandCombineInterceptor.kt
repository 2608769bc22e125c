/*
 * Handles subtype 3 commands by copying known keys of the command JSON into PushPreference.
 * msg_num sets the combine show count, and barrier_time sets the combine barrier in milliseconds.
 * Each change is logged with the old value and the value read back afterwards. Other keys are
 * ignored, and the base class proceeds the chain once this returns or throws.
 */
package com.kwai.android.register.core.command

import com.google.gson.JsonObject
import com.kwai.android.common.config.PushPreference
import com.kwai.android.common.ext.getProcessName
import com.kwai.android.common.utils.PushLogcat

class CommandCombineInterceptor : BaseCommandInterceptor() {
    override fun onCommandReceived(json: JsonObject) {
        PushLogcat.i(
            "KwaiPushSDK",
            "command combine parameter interceptor is run...channel:" + channel +
                    " id:" + id +
                    " process:" + getProcessName(
                context
            )
        )
        // Keys are applied in the JSON object's order. For example, {"msg_num":5,"x":1} stores 5
        // and skips x.
        val parameterNames = json.keySet()
        for (name in parameterNames) {
            if (name == null) {
                continue
            }
            when (name) {
                "msg_num" -> {
                    val originValue = PushPreference.getCombineShowNum()
                    val msgNum = json[name]
                    // asInt throws for a non-numeric value; keys applied before it stay stored.
                    PushPreference.setCombineShowNum(msgNum.asInt)
                    PushLogcat.i(
                        "KwaiPushSDK",
                        "command combine parameter $name from $originValue to ${PushPreference.getCombineShowNum()} process:${getProcessName(
                            context
                        )}"
                    )
                }
                "barrier_time" -> {
                    val originValue = PushPreference.getCombineBarrierMills()
                    val msgNum = json[name]
                    // The value is read with asLong, so it can hold barrier spans wider than an
                    // int.
                    PushPreference.setCombineBarrierMills(msgNum.asLong)
                    PushLogcat.i(
                        "KwaiPushSDK",
                        "command combine parameter $name from $originValue to ${PushPreference.getCombineBarrierMills()} process:${getProcessName(
                            context
                        )}"
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * This must differ from the subtype of every other handler in the same chain, or the base
     * class throws.
     */
    override fun getSubType(): Int {
        return 3
    }
}
