/*
 * A share service factory whose only concrete service is a clipboard copy. It reports itself as
 * always available. The nullable-data entry point defers to the base class's createService, while
 * the strict entry point, which requires share data, builds a CopyToClipboardOperation from that
 * data and the configuration. subBizId, bizType and urlMgr are not used by this class's own code.
 */
package share4

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareAnyResponse
import share3.ConfigurableShareServiceFactory
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService

class ShareOperationFactory : ConfigurableShareServiceFactory<ShareConfiguration> {
    /**
     * Returns true unconditionally, with no check on the configuration or the device.
     */
    override fun available(): Boolean {
        return true
    }
    /**
     * Takes nullable share data and passes every argument unchanged to the base factory; any
     * result or null comes from there.
     */
    override fun createService(
        shareData: ShareAnyResponse.ShareObject?,
        conf: ShareConfiguration, subBizId: String?, bizType: String?,
        urlMgr: ShareActionUrl
    ): ShareService? {
        if (PatchProxy.isSupport(ShareOperationFactory::class.java)) {
            val result = PatchProxy.apply(
                arrayOf<Any?>(shareData, conf, subBizId, bizType, urlMgr),
                this,
                ShareOperationFactory::class.java,
                "2"
            )
            if (result != PatchProxyResult::class.java) {
                return result as ShareService?
            }
        }
        return super.createService(
            shareData, conf,
            subBizId, bizType, urlMgr
        )
    }

    /**
     * Needs non-null share data and always returns a new CopyToClipboardOperation, ignoring
     * subBizId, bizType and urlMgr.
     */
    override fun createStrictService(
        shareData: ShareAnyResponse.ShareObject, conf: ShareConfiguration,
        subBizId: String?, bizType: String?, urlMgr: ShareActionUrl
    ): CopyToClipboardOperation {
        if (PatchProxy.isSupport(ShareOperationFactory::class.java)) {
            val result = PatchProxy.apply(
                arrayOf<Any?>(shareData, conf, subBizId, bizType, urlMgr),
                this,
                ShareOperationFactory::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as CopyToClipboardOperation
            }
        }
        return CopyToClipboardOperation(shareData, conf)
    }
}
