/*
 * Chooses the Weibo share service for a requested mode and method, and reports the channel
 * available only once the Weibo SDK is initialized. The "SYSTEM" and "APP" modes each map "TEXT",
 * "PICTURE", "CARD" and "TOKEN" to a service; any other mode or method, including null, gets an
 * UnsupportedForwardShare.
 */
package app.share.weibo

import app.share3.UnsupportedForwardShare
import com.kwai.kwaishare.weibo.WeiboShareApi
import com.kwai.sharelib.model.ShareAnyResponse
import share3.ConfigurableShareServiceFactory
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService

class WeiboShareProvider : ConfigurableShareServiceFactory<ShareConfiguration> {
    override fun available(): Boolean = WeiboShareApi.isSdkInitialized()

    override fun createStrictService(
        shareObject: ShareAnyResponse.ShareObject,
        conf: ShareConfiguration,
        shareMethod: String?,
        shareMode: String?,
        urlMgr: ShareActionUrl
    ): ShareService {
        // CARD always resolves to the in-app web page service and TOKEN always to the system text
        // service, whatever mode was asked for; for example "APP" with "TOKEN" yields
        // WeiboTextSystemService.
        return when (shareMode) {
            "SYSTEM" -> when (shareMethod) {
                "TEXT" -> WeiboTextSystemService(shareObject, conf)
                "PICTURE" -> WeiboImageSystemService(shareObject, conf)
                "CARD" -> WeiboWebPageService(shareObject, conf)
                "TOKEN" -> WeiboTextSystemService(shareObject, conf)
                else -> UnsupportedForwardShare(conf)
            }
            "APP" -> when (shareMethod) {
                "TEXT" -> WeiboTextService(shareObject, conf)
                "PICTURE" -> WeiboImageService(shareObject, conf)
                "CARD" -> WeiboWebPageService(shareObject, conf)
                "TOKEN" -> WeiboTextSystemService(shareObject, conf)
                else -> UnsupportedForwardShare(conf)
            }
            else -> UnsupportedForwardShare(conf)
        }
    }
}
