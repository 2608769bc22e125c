/*
 * Picks the service for a share on the alternate QQ SDK, and the factory is offered only when
 * QqAltSdk reports it is available. createStrictService switches first on shareMode and then on
 * shareMethod. APP and SYSTEM give the same mapping, and TOKEN goes to the generic
 * TokenSystemShareService instead of a QQ-specific one.
 */
package app.share

import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import fallbackshare.UnsupportedShareService
import qqsdk.QqAltSdk
import shareservice.KsShareConfiguration
import share3.ShareService
import share3.ConfigurableShareServiceFactory
import shareservice.ShareUrlManager
import systemshare.TokenSystemShareService

class QqAltShareServiceFactory : ConfigurableShareServiceFactory<KsShareConfiguration> {
    override fun available(): Boolean {
        return QqAltSdk.isAvailable()
    }

    override fun createStrictService(
        shareData: ShareObject,
        conf: KsShareConfiguration,
        shareMethod: String?,
        shareMode: String?,
        urlMgr: ShareUrlManager
    ): ShareService {
        // For example, mode SYSTEM with method PICTURE gives QqAltPictureService, which still
        // reports APP as its own mode. Mode APP with method TEXT gives UnsupportedShareService
        // because this factory has no TEXT branch, and so does a null mode or method.
        return when (shareMode) {
            "APP" -> when (shareMethod) {
                "CARD" -> QqAltWebPageService(shareData, conf)
                "TOKEN" -> TokenSystemShareService(shareData, conf)
                "PICTURE" -> QqAltPictureService(shareData, conf)
                "MINI_PROGRAM" -> QqAltMiniProgramService(shareData, conf)
                else -> UnsupportedShareService(conf)
            }
            "SYSTEM" -> when (shareMethod) {
                "CARD" -> QqAltWebPageService(shareData, conf)
                "TOKEN" -> TokenSystemShareService(shareData, conf)
                "PICTURE" -> QqAltPictureService(shareData, conf)
                "MINI_PROGRAM" -> QqAltMiniProgramService(shareData, conf)
                else -> UnsupportedShareService(conf)
            }
            else -> UnsupportedShareService(conf)
        }
    }
}
