/*
 * Base for command handlers, where each subclass claims one subtype. On every intercept call it
 * fills the shared context, channel and id fields from the chain. On a subtype mismatch it only
 * proceeds. On a match with JSON object data, it marks the subtype as found, reports the receive
 * to PushApi and calls onCommandReceived. It then proceeds whether or not the callback throws.
 */
package com.kwai.android.register.core.command

import android.content.Context
import com.google.gson.JsonObject
import com.kwai.android.api.PushApi
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.intercept.Interceptor

abstract class BaseCommandInterceptor : Interceptor<CommandChain> {
    /**
     * These fields are reassigned on every intercept call, so subclasses see the values of the
     * chain being handled.
     */
    lateinit var context: Context
    lateinit var channel: Channel
    lateinit var id: String

    abstract fun getSubType(): Int

    abstract fun onCommandReceived(json: JsonObject)

    final override fun intercept(chain: CommandChain) {
        context = chain.context
        channel = chain.channel
        id = chain.commandData.msgId
        if (chain.commandData.subType == getSubType()) {
            val dataJson = chain.commandData.data
            // When the subtype matches but the data is null or not a JSON object, proceed is not
            // called here.
            if (dataJson != null && dataJson.isJsonObject) {
                //check if exists same subtype
                if (chain.internalParam["subtype_found"] == true) {
                    throw IllegalSubTypeDefineException(subType = getSubType())
                }
                chain.internalParam["subtype_found"] = true

                // A missing pushBack or msgId is reported as "none".
                PushApi.reportPushReceive(
                    chain.commandData.pushBack ?: "none",
                    chain.commandData.msgId ?: "none",
                    1,
                    chain.commandData.subType
                )

                try {
                    onCommandReceived(dataJson.asJsonObject)
                } finally {
                    //the chain continues even if the callback throws
                    chain.proceed()
                }
            }
        } else {
            chain.proceed()
        }
    }
}
