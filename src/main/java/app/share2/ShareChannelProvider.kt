/*
 * Share service factory that reports itself always available and answers strict requests with the
 * "more" system share channel.
 */
package app.share2

import com.kwai.sharelib.model.ShareAnyResponse
import share3.ConfigurableShareServiceFactory
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService

class ShareChannelProvider : ConfigurableShareServiceFactory<ShareConfiguration> {

    override fun available(): Boolean {
        return true
    }

    /**
     * channelName, extra and urlMgr are ignored; every strict request yields a MoreShareChannel.
     */
    override fun createStrictService(shareData: ShareAnyResponse.ShareObject, conf: ShareConfiguration, channelName: String?, extra: String?, urlMgr: ShareActionUrl): ShareService =
            MoreShareChannel(shareData, conf)

    /**
     * Adds nothing and defers to the inherited default.
     */
    override fun createService(shareData: ShareAnyResponse.ShareObject?, conf: ShareConfiguration, channelName: String?, extra: String?, urlMgr: ShareActionUrl): ShareService? =
            super.createService(shareData, conf, channelName, extra, urlMgr)
}
