/*
 * Chooses the WeChat ShareService implementation for a share request from its mode and method
 * strings. createStrictService holds the mapping, createService defers to the base factory, and
 * available reports whether WechatChannel can be used.
 */
package app.share.wechat

import share3.ConfigurableShareServiceFactory
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService
import app.share5.WechatChannel
import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import app.share3.UnsupportedForwardShare

/**
 * 微信分享服务工厂类
 * 根据shareMode和shareMethod创建对应的分享服务实现
 */
class ShareServiceFactory : ConfigurableShareServiceFactory<ShareConfiguration> {

    /**
     * 创建分享服务实现
     */
    override fun createStrictService(
        shareData: ShareObject,
        conf: ShareConfiguration,
        shareMethod: String?,
        shareMode: String?,
        shareActionUrl: ShareActionUrl
    ): ShareService {
        // Matching is exact and case-sensitive, and an unknown or null mode or method falls back
        // to UnsupportedForwardShare. Only PICTURE and TEXT differ by mode. APP PICTURE gives
        // WechatImageShareService and SYSTEM PICTURE gives WechatImageSystemShareService. APP TEXT
        // gives WechatTextShare and SYSTEM TEXT gives WechatTextSystemShare. TOKEN maps to
        // WechatTextSystemShare in both modes.
        val result: ShareService = when (shareMode) {
            "APP" -> {
                when (shareMethod) {
                    "PICTURE" ->
                        WechatImageShareService(shareData, conf)
                    "MINI_PROGRAM" ->
                        WechatMiniProgramShareService(shareData, conf)
                    "TEXT" ->
                        WechatTextShare(shareData, conf)
                    "VIDEO" ->
                        AppVideoShare(shareData, conf)
                    "CARD" ->
                        WechatWebPageService(shareData, conf)
                    "TOKEN" ->
                        WechatTextSystemShare(shareData, conf)
                    else -> UnsupportedForwardShare(conf)
                }
            }
            "SYSTEM" -> {
                // 系统分享方式
                when (shareMethod) {
                    "PICTURE" ->
                        WechatImageSystemShareService(shareData, conf)
                    "MINI_PROGRAM" ->
                        WechatMiniProgramShareService(shareData, conf)
                    "TEXT" ->
                        WechatTextSystemShare(shareData, conf)
                    "VIDEO" ->
                        AppVideoShare(shareData, conf)
                    "CARD" ->
                        WechatWebPageService(shareData, conf)
                    "TOKEN" ->
                        WechatTextSystemShare(shareData, conf)
                    else -> UnsupportedForwardShare(conf)
                }
            }
            else -> UnsupportedForwardShare(conf)
        }
        return result

    }

    /**
     * Availability is decided entirely by WechatChannel.isAvailable().
     */
    override fun available(): Boolean {
        return WechatChannel.isAvailable()
    }

    override fun createService(
        shareData: ShareObject?,
        conf: ShareConfiguration,
        shareMethod: String?,
        shareMode: String?,
        shareActionUrl: ShareActionUrl
    ): ShareService? {
        // Passes every argument unchanged to the base implementation.
        return super.createService(
            shareData,
            conf,
            shareMethod,
            shareMode,
            shareActionUrl
        )
    }

}
