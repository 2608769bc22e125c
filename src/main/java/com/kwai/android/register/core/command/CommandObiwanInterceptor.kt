/*
 * Handles subtype 2 commands by logging the command's task_id and dispatching it to
 * AzerothCodeAdapter under "command.obiwan".
 */
package com.kwai.android.register.core.command

import com.google.gson.JsonObject
import com.kwai.android.common.ext.getProcessName
import com.kwai.android.common.utils.PushLogcat
import com.kwai.lib.interfacies.AzerothCodeAdapter

class CommandObiwanInterceptor : BaseCommandInterceptor() {
    override fun onCommandReceived(json: JsonObject) {
        PushLogcat.i(
            "KwaiPushSDK",
            "command obiwan interceptor is run...channel:" + channel.toString() +
                    " id:" + id +
                    " process:" + getProcessName(context) +
                    " task_id:" + json["task_id"]?.asString
        )
        // A missing task_id is sent as an empty string, and asString throws when the value is an
        // object or array.
        AzerothCodeAdapter.dispatchPushCommand("command.obiwan", json["task_id"]?.asString ?: "")
    }

    override fun getSubType(): Int {
        return 2
    }
}
