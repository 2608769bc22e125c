/*
 * Supplies a share service that emits its own configuration unchanged, unless a Robust patch
 * intercepts. createService first offers its arguments to PatchProxy and builds an anonymous
 * ShareService only when no patch answers. available returns true unconditionally.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.util

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService
import share3.ShareServiceFactory

class JsBridgeCustomShareServiceFactory<TConf : ShareConfiguration> : ShareServiceFactory<TConf> {
    override fun createService(
        shareObject: ShareAnyResponse.ShareObject?,
        conf: TConf,
        subjectId: String?,
        shareType: String?,
        urlMgr: ShareActionUrl
    ): ShareService? {
        // Robust hotfix patch dispatch
        if (PatchProxy.isSupport(JsBridgeCustomShareServiceFactory::class.java)) {
            val patched = PatchProxy.apply(arrayOf<Any?>(shareObject, conf, subjectId, shareType, urlMgr), this, JsBridgeCustomShareServiceFactory::class.java, "1")
            // A return value other than the PatchProxyResult class sentinel, null included,
            // replaces the normal result.
            if (patched != PatchProxyResult::class.java) {
                return patched as ShareService?
            }
        }
        return object : ShareService(conf) {
            override fun buildShareObservable(): Observable<ShareConfiguration> {
                // This dispatch skips the isSupport check and is keyed by the anonymous class's
                // runtime type.
                val patched = PatchProxy.apply(null, this, this.javaClass, "1")
                if (patched != PatchProxyResult::class.java) {
                    return patched as Observable<ShareConfiguration>
                }
                // Emits exactly one item, the configuration given to the service, and then
                // completes.
                return Observable.just(configuration).doOnNext {
                }
            }
        }
    }

    override fun available(): Boolean {
        return true
    }
}
