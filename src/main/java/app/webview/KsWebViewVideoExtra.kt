/*
 * Gson-mapped extra data for a web-view video. Every constructor parameter has a default, so the
 * object can be built from empty input.
 */
package app.webview

import com.google.gson.annotations.SerializedName
import com.kwai.video.player.mid.manifest.v2.KwaiManifest

data class KsWebViewVideoExtra(
    @SerializedName("pageUrl") val pageUrl: String = "",
    @SerializedName("enableHardwarePolicy") private val enableHardwarePolicy: Boolean = true,
    @SerializedName("activityTag") val activityTag: String = "",
    @SerializedName("photoId") val photoId: String = "",
    @SerializedName("switchCode") val switchCode: Int = 0,
    @SerializedName("manifest") val manifest: KwaiManifest = KwaiManifest(),
) {
    /**
     * The hardware-policy flag is private and read only through this getter. It defaults to true.
     */
    fun isEnableHardwarePolicy(): Boolean {
        return enableHardwarePolicy
    }
}
