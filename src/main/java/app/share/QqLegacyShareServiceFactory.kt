package app.share

import app.share2.QzoneShareChannel
import app.share3.UnsupportedForwardShare
import com.kwai.sharelib.model.ShareAnyResponse
import qqsdk.QqSdk
import share3.ConfigurableShareServiceFactory
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService

/**
 * The Qzone channel: a card goes through the Qzone share API, a token through the QQ app's own
 * share page; anything else is not supported. Offered when QQ is.
 */
class QqLegacyShareServiceFactory : ConfigurableShareServiceFactory<ShareConfiguration> {

    override fun available(): Boolean = QqSdk.isAvailable()

    override fun createStrictService(
        shareData: ShareAnyResponse.ShareObject,
        conf: ShareConfiguration,
        shareMethod: String?,
        shareMode: String?,
        urlMgr: ShareActionUrl
    ): ShareService {
        return when (shareMode) {
            "APP", "SYSTEM" -> when (shareMethod) {
                "CARD" -> AppCardQzoneShare(shareData, conf)
                "TOKEN" -> QzoneShareChannel(shareData, conf)
                else -> UnsupportedForwardShare(conf)
            }
            else -> UnsupportedForwardShare(conf)
        }
    }
}
