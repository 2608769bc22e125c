/*
 * Picks the QQ share service for a mode and method, and the factory is offered only when QqSdk
 * reports it is available. In both modes, CARD maps to QqWebPageService, TEXT and TOKEN both map
 * to QqTextSystemService, and MINI_PROGRAM maps to QqMiniProgramService. Only PICTURE depends on
 * the mode.
 */
package app.share

import com.kwai.sharelib.model.ShareAnyResponse.ShareObject
import fallbackshare.UnsupportedShareService
import qqsdk.QqSdk
import shareservice.KsShareConfiguration
import share3.ShareService
import share3.ConfigurableShareServiceFactory
import shareservice.ShareUrlManager

class QqShareServiceFactory : ConfigurableShareServiceFactory<KsShareConfiguration> {
    override fun available(): Boolean {
        return QqSdk.isAvailable()
    }

    override fun createStrictService(
        shareData: ShareObject,
        conf: KsShareConfiguration,
        shareMethod: String?,
        shareMode: String?,
        urlMgr: ShareUrlManager
    ): ShareService {
        // For example, mode SYSTEM with method PICTURE gives QqSystemPictureService, and mode APP
        // gives QqPictureService. A null or unrecognised mode or method gives
        // UnsupportedShareService.
        return when (shareMode) {
            "APP" -> when (shareMethod) {
                "CARD" -> QqWebPageService(shareData, conf)
                "TEXT" -> QqTextSystemService(shareData, conf)
                "TOKEN" -> QqTextSystemService(shareData, conf)
                "PICTURE" -> QqPictureService(shareData, conf)
                "MINI_PROGRAM" -> QqMiniProgramService(shareData, conf)
                else -> UnsupportedShareService(conf)
            }
            "SYSTEM" -> when (shareMethod) {
                "CARD" -> QqWebPageService(shareData, conf)
                "TEXT" -> QqTextSystemService(shareData, conf)
                "TOKEN" -> QqTextSystemService(shareData, conf)
                "PICTURE" -> QqSystemPictureService(shareData, conf)
                "MINI_PROGRAM" -> QqMiniProgramService(shareData, conf)
                else -> UnsupportedShareService(conf)
            }
            else -> UnsupportedShareService(conf)
        }
    }
}
