// Push SDK logging (outside code): the command-processing event logger.
package fd0

import com.kwai.android.common.bean.Channel
import com.kwai.android.common.bean.CommandData

class PictureController(commonParams: Map<String, String>) : PushEventLogger(commonParams, "process_command") {

    /** [costMillis] is -1 when no start time was taken. */
    fun logCommandSuccess(channel: Channel, commandData: CommandData, costMillis: Long) =
        log("command_success", "msgId=${commandData.msgId} subType=${commandData.subType}", null,
            mapOf("channel" to channel.name, "cost" to costMillis))

    fun logCommandFailure(channel: Channel, commandData: CommandData, costMillis: Long, exception: Throwable?) =
        log("command_failure", "msgId=${commandData.msgId} subType=${commandData.subType}", exception,
            mapOf("channel" to channel.name, "cost" to costMillis))
}
