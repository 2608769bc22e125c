package app.share5

import android.app.Activity
import share2.ShareRequest

/**
 * A WeChat share request as put together by [ShareRequestBuilder]; requestType is the share type
 * and flags the WeChat scene.
 */
class WechatShareRequest(
    override val activity: Activity,
    override val requestType: Int,
    override val flags: Int,
    val title: String?,
    val description: String?,
    val text: String?,
    val webpageUrl: String?,
    val linkUrl: String?,
    val imagePath: String?,
    val thumbData: ByteArray?,
    val miniProgramUserName: String?,
    val miniProgramPath: String?,
    val miniProgramType: Int?,
    val businessType: String?,
    val extInfo: String?
) : ShareRequest(activity, requestType, flags) {
    val scene: Int get() = flags
}
