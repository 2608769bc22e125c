/*
 * Sends plain text to WeChat through the SDK path. Request building is delegated to
 * buildTextRequest. The mode is "APP", so getShareType yields 2, and the scene is 1.
 */
package app.share.wechat

import app.share5.ShareRequestBuilder
import com.kwai.sharelib.model.ShareAnyResponse
import share3.ShareConfiguration
import share2.ShareLog

class WechatTextShare(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) :
    BaseWechatShare(
        shareData, ksConf
    ) {
    init {
        ShareLog.logInfo(msg = "WechatTextService be created!")
    }

    override fun buildShareRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder = buildTextRequest(shareData, requestBuilder)

    override fun getShareMethod(): String = "TEXT"

    override fun getShareMode(): String = "APP"

    override fun getScene(): Int = 1

}
