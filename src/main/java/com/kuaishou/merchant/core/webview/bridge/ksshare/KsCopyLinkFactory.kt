/*
 * Builds a copy-link share service whose observable emits its configuration once and, on that
 * emission, picks the text to share and shows a toast. createService returns an anonymous
 * ShareService that captures the share object and configuration, and its doOnNext step calls
 * showCopyLinkTips, which reads the tip text from the configuration's response. Each method first
 * offers its call to PatchProxy and returns that result instead when it is not the
 * PatchProxyResult class sentinel.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare

import app.resource2.ResourceUtils
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareAnyResponse
import com.velbeno.plugin.zendetec.ZendeTec
import io.reactivex.Observable
import merchant.webview.FrameStore
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareService
import share3.ShareServiceFactory

open class KsCopyLinkFactory<TConf : ShareConfiguration> : ShareServiceFactory<TConf> {

    override fun createService(
        shareObject: ShareAnyResponse.ShareObject?,
        conf: TConf,
        sourceName: String?,
        sourceDetail: String?,
        urlMgr: ShareActionUrl
    ): ShareService? {
        if (PatchProxy.isSupport(KsCopyLinkFactory::class.java)) {
            val o = PatchProxy.apply(
                arrayOf<Any?>(shareObject, conf, sourceName, sourceDetail, urlMgr),
                this,
                KsCopyLinkFactory::class.java,
                "1"
            )
            // Any result other than the PatchProxyResult class object replaces the whole method
            // body, so the service below is never built.
            if (o != PatchProxyResult::class.java) {
                return o as ShareService
            }
        }
        return object : ShareService(conf) {
            override fun buildShareObservable(): Observable<ShareConfiguration> {
                val o = PatchProxy.apply(null, this, javaClass, "1")
                if (o != PatchProxyResult::class.java) {
                    return o as Observable<ShareConfiguration>
                }
                return Observable.just(configuration).doOnNext {
                    // Prefer the share message, fall back to the share URL
                    val content: String? = if (shareObject == null)
                        null
                    else
                        if (shareObject.mShareMessage != null) shareObject.mShareMessage else shareObject.mShareUrl
                    ZendeTec.getInstance().isTokenText(content)
                    showCopyLinkTips(conf)
                }
            }
        }
    }

    fun showCopyLinkTips(conf: TConf) {
        if (PatchProxy.applyVoidOneRefs(conf, this, KsCopyLinkFactory::class.java, "2")) return
        val shareObject: ShareAnyResponse.ShareObject? =
            conf.anyResponse?.mShareAnyData?.mShareObject
        // A missing object or tip becomes "", so the null half of the check below never applies
        // and only emptiness chooses the branch.
        val tips: String = shareObject?.mCopylinkSuccessTips ?: ""
        if (!tips.isNullOrEmpty()) {
            ToastUtils.show(tips)
        } else {
            // With empty tip text the toast falls back to the string resource
            // FrameStore.copyFailedTip.
            ToastUtils.show(ResourceUtils.getString(FrameStore.copyFailedTip))
        }
    }

    /**
     * Always true, so this factory never reports itself unavailable.
     */
    override fun available(): Boolean {
        return true
    }
}
