/*
 * Handles share requests for the WeChat "wow" channel. A WechatShareRequest opens a business view
 * through the base class, and any other request only triggers its listener's onStart.
 * isVersionSupported gates the channel on the cached WeChat API level.
 */
package app.share5

import com.kwai.kwaishare.wechat.WechatBaseShare
import share2.ShareHandler
import share2.ShareRequest
import wechatshare.WechatShareRequest

/**
 *  微信 wow 分享
 *
 */
class WechatWowShare : WechatBaseShare(), ShareHandler {

    override fun handle(shareRequest: ShareRequest) {
        if (shareRequest is WechatShareRequest) {
            openBusinessView(shareRequest)
        } else shareRequest.listener?.onStart()
    }

    companion object {
        const val CHANNEL_NAME = "wechatWow"
        const val MIN_WECHAT_VERSION = 0x25030200

        /**
         * 当前微信版本是否支持
         */
        fun isVersionSupported() = WechatBaseShare.getCachedApiLevel() >= MIN_WECHAT_VERSION
    }

    override val scene = 1
}
