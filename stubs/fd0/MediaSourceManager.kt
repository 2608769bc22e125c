// Push SDK logging (outside code): the action event logger (clicks and failed pushes).
package fd0

import android.content.Intent
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.bean.PushData

class MediaSourceManager(commonParams: Map<String, String>) : PushEventLogger(commonParams, "action") {

    fun reportError(data: String?, throwable: Throwable, channel: Channel) =
        log("push_error", "data=$data", throwable, mapOf("channel" to channel.name))

    fun reportPushError(data: String?, throwable: Throwable, channel: Channel) = reportError(data, throwable, channel)

    /** Short form of [reportError]. */
    fun i(data: String?, throwable: Throwable, channel: Channel) = reportError(data, throwable, channel)

    fun logClickSuccess(
        channel: Channel,
        pushData: PushData,
        isPassThrough: Boolean,
        intents: Array<out Intent>,
        deliverParam: Map<String, String>
    ) = log(
        "click_success", "pushId=${pushData.pushId} showId=${pushData.showId}", null,
        deliverParam + mapOf("channel" to channel.name, "passThrough" to isPassThrough, "intents" to intents.size)
    )

    fun logClickFailure(
        channel: Channel,
        pushData: PushData,
        isPassThrough: Boolean,
        exception: Throwable?,
        deliverParam: Map<String, String>
    ) = log(
        "click_failure", "pushId=${pushData.pushId} showId=${pushData.showId}", exception,
        deliverParam + mapOf("channel" to channel.name, "passThrough" to isPassThrough)
    )
}
