/*
 * Push payload that Gson maps from snake_case keys. platform defaults to "rt".
 */
package push

import com.google.gson.annotations.SerializedName
import com.kwai.framework.kxb.push.PushAction

data class PushBundleInfo(
    @SerializedName("push_id")
    var pushId: String? = null,
    @SerializedName("platform")
    var platform: String? = "rt",
    @SerializedName("signal")
    var signal: String? = null,
    @SerializedName("action")
    val action: PushAction? = null,
) {
    /**
     * Labels platform as platformType in the output.
     */
    override fun toString(): String {
        return "PushBundleInfo(pushId=$pushId, platformType=$platform, signal=$signal, action=$action)"
    }
}
