/*
 * Shares a picture to WeChat in APP mode by extending BaseWechatShare. It fixes scene 3, mode APP
 * and method PICTURE, and leaves building the request to the inherited buildImageRequest.
 */
package app.share.wechat

import share3.ShareConfiguration
import app.share5.ShareRequestBuilder
import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import java.io.IOException
import share2.ShareLog

/**
 * 微信图片分享服务
 */
class WechatImageShareService(
    shareData: ShareObject,
    ksConf: ShareConfiguration
) : BaseWechatShare(shareData, ksConf) {

    init {
        // Logs once for each instance created.
        ShareLog.logInfo(msg = "WechatImageService be created!")
    }

    // ==================== 抽象方法实现 ====================

    override fun getScene(): Int {
        return 3
    }

    override fun getShareMode(): String {
        return "APP"
    }

    override fun getShareMethod(): String {
        return "PICTURE"
    }

    @Throws(IOException::class)
    override fun buildShareRequest(
        shareData: ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        // Can throw IOException, as the annotation declares, while the image request is built.
        return buildImageRequest(shareData, requestBuilder)
    }
}
