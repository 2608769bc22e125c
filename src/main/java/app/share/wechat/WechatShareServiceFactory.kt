/*
 * Supplies WeChat Wow share services through the configurable factory contract, reporting itself
 * available only when WechatWowShare.isVersionSupported() is true.
 */
package app.share.wechat

import com.kwai.sharelib.model.ShareAnyResponse
import app.share5.WechatWowShare
import share3.ConfigurableShareServiceFactory
import share3.ShareActionUrl
import share3.ShareConfiguration

class WechatShareServiceFactory : ConfigurableShareServiceFactory<ShareConfiguration> {

    override fun available() = WechatWowShare.isVersionSupported()

    /**
     * Builds the service from shareObject and conf alone; shareMode, shareChannel and
     * shareActionUrl are accepted but not used.
     */
    override fun createStrictService(
        shareObject: ShareAnyResponse.ShareObject,
        conf: ShareConfiguration,
        shareMode: String?,
        shareChannel: String?,
        shareActionUrl: ShareActionUrl
    ) = WechatWowShareService(shareObject, conf)

    /**
     * Passes every argument unchanged to the inherited implementation.
     */
    override fun createService(
        shareObject: ShareAnyResponse.ShareObject?,
        conf: ShareConfiguration,
        shareMode: String?,
        shareChannel: String?,
        shareActionUrl: ShareActionUrl
    ) = super.createService(
        shareObject,
        conf,
        shareMode,
        shareChannel,
        shareActionUrl
    )

}
