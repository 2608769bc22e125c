/*
 * Holds screenshot settings mapped by Gson. Every field defaults to null, so a key missing from
 * the JSON stays unset rather than becoming zero or false.
 */
package app.framework

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class ScreenshotConfig {
    /**
     * 图片灰度阈值
     */
    @SerializedName("grayThreshold")
    @JvmField
    var grayThreshold: Long? = null

    /**
     * 全屏截图开关
     */
    @SerializedName("enableFullScreenShot")
    @JvmField
    var enableFullScreenShot: Boolean? = null

    /**
     * 业务名称
     */
    @SerializedName("componentNames")
    @JvmField
    var componentNames: ArrayList<String>? = null
}
