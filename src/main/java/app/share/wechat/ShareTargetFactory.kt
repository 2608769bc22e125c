/*
 * Chooses which WeChat Moments share service to build from a share mode and a share method, and
 * reports availability through ShareCapability. createService keeps the
 * ConfigurableShareServiceFactory default behaviour, while createStrictService holds the mapping.
 * Picture shares get a class specific to each mode, text, card and token shares map to the same
 * classes in both modes, and anything unrecognised gets UnsupportedForwardShare.
 */
package app.share.wechat

import app.share2.WechatMomentsShareChannel as WechatMomentsShare
import app.share3.UnsupportedForwardShare
import app.share5.ShareCapability
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareAnyResponse
import share3.ConfigurableShareServiceFactory
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService

class ShareTargetFactory : ConfigurableShareServiceFactory<ShareConfiguration> {
    override fun createService(shareObject: ShareAnyResponse.ShareObject?, conf: ShareConfiguration, shareMethod: String?, shareMode: String?, urlMgr: ShareActionUrl): ShareService? {
        // A patched result replaces the inherited lookup only when PatchProxy supports this class
        // and returns something other than the PatchProxyResult marker.
        if (PatchProxy.isSupport(ShareTargetFactory::class.java)) {
            val result = PatchProxy.apply(arrayOf<Any?>(shareObject, conf, shareMethod, shareMode, urlMgr), this, ShareTargetFactory::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as ShareService?
            }
        }
        return super.createService(
            shareObject, conf, shareMethod, shareMode, urlMgr
        )
    }

    override fun available(): Boolean {
        val result = PatchProxy.apply(null, this, ShareTargetFactory::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Unless a patch answers first, availability is decided by ShareCapability alone.
        return ShareCapability.isAvailable()
    }

    override fun createStrictService(
        shareObject: ShareAnyResponse.ShareObject, conf: ShareConfiguration, shareMethod: String?, shareMode: String?, urlMgr: ShareActionUrl
    ): ShareService {
        if (PatchProxy.isSupport(ShareTargetFactory::class.java)) {
            val result = PatchProxy.apply(arrayOf<Any?>(shareObject, conf, shareMethod, shareMode, urlMgr), this, ShareTargetFactory::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as ShareService
            }
        }
        // A null or unknown mode or method falls through to UnsupportedForwardShare. SYSTEM with
        // TEXT or CARD still builds the APP classes, whose getShareMode returns APP, so their
        // getModeCode is 2. For example, SYSTEM with PICTURE gives SystemPictureShare, but SYSTEM
        // with TEXT gives AppTextShare.
        return when (shareMode) {
            "APP" -> when (shareMethod) {
                "PICTURE" -> AppPictureShare(shareObject, conf)
                "TEXT" -> AppTextShare(shareObject, conf)
                "CARD" -> AppCardShare(shareObject, conf)
                "TOKEN" -> WechatMomentsShare(shareObject, conf)
                else -> UnsupportedForwardShare(conf)
            }
            "SYSTEM" -> when (shareMethod) {
                "PICTURE" -> SystemPictureShare(shareObject, conf)
                "TEXT" -> AppTextShare(shareObject, conf)
                "CARD" -> AppCardShare(shareObject, conf)
                "TOKEN" -> WechatMomentsShare(shareObject, conf)
                else -> UnsupportedForwardShare(conf)
            }
            else -> UnsupportedForwardShare(conf)
        }
    }
}
