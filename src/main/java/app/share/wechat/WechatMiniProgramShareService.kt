/*
 * Shares a WeChat mini program in APP mode on top of BaseWechatShare. It fixes scene 4, mode APP
 * and method MINI_PROGRAM, and delegates request building to the inherited
 * buildMiniProgramRequest. The factory uses this class for MINI_PROGRAM in both APP and SYSTEM
 * modes.
 */
package app.share.wechat

import share3.ShareConfiguration
import app.share5.ShareRequestBuilder
import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import share2.ShareLog

/**
 * 微信小程序分享服务
 */
class WechatMiniProgramShareService(
    shareData: ShareObject,
    ksConf: ShareConfiguration
) : BaseWechatShare(shareData, ksConf) {

    init {
        // Logs each construction.
        ShareLog.logInfo(msg = "WechatMiniProgramService be created!")
    }

    // ==================== 抽象方法实现 ====================

    override fun getScene(): Int {
        return 4
    }

    override fun getShareMode(): String {
        return "APP"
    }

    override fun getShareMethod(): String {
        return "MINI_PROGRAM"
    }

    override fun buildShareRequest(
        shareData: ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        // Unlike the image service, this override declares no IOException.
        return buildMiniProgramRequest(shareData, requestBuilder)
    }
}
