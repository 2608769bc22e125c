/*
 * Specializes BaseWechatShare with fixed answers: scene 2, share method CARD and share mode APP.
 */
package app.share.wechat

import com.kwai.sharelib.model.ShareAnyResponse
import app.share5.ShareRequestBuilder
import share2.ShareLog
import share3.ShareConfiguration

/**
 * 微信分享- 链接
 * 请求由 buildLinkRequest 构建
 */
class WechatWebPageService(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) : BaseWechatShare(shareData, ksConf){
    init {
        // Logs once for each instance, at construction time.
        ShareLog.logInfo(msg = "WechatWebPageService be created!")
    }

    override fun getScene(): Int
        = 2

    override fun getShareMethod(): String
        = "CARD"

    override fun getShareMode(): String
        = "APP"

    /**
     * Returns whatever buildLinkRequest produces from the same builder and adds nothing of its
     * own.
     */
    override fun buildShareRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder = this.buildLinkRequest(shareData, requestBuilder)


}
