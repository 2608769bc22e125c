// Share kit's WeChat share request: the message fields (web page, video, text, mini program, image, business view) a WeChat share sends.
package wechatshare

import android.app.Activity
import share2.ShareRequest

class WechatShareRequest(
    activity: Activity,
    requestType: Int,
    flags: Int,
    val title: String? = null,
    val description: String? = null,
    val thumbData: ByteArray? = null,
    val text: String? = null,
    val webpageUrl: String? = null,
    val videoUrl: String? = null,
    val imagePath: String? = null,
    val miniProgramUserName: String? = null,
    val miniProgramPath: String? = null,
    /** Mini-program build type as a string ("0" release, "1" test, "2" preview); null means release. */
    val miniProgramType: String? = null,
    val businessType: String? = null,
    val extInfo: String? = null
) : ShareRequest(activity, requestType, flags)
