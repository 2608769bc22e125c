/*
 * Splits the share library's finish callback into separate success, cancel and fail hooks,
 * followed by a finish hook, all of which subclasses may override. onOpFinish sorts the error:
 * null means success, ForwardCancelException means cancel, and anything else means fail. Each
 * method first asks PatchProxy whether the call was already handled and returns early if so.
 * Real-time logging stays on unless the share method is DOWNLOAD.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.util

import com.kuaishou.proto.ds.nano.MediaSourceManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.KsShareListener
import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.model.ShareInitResponse
import share3.ShareConfiguration

import java.util.HashMap

abstract class KwaiShareListener<TConf : ShareConfiguration> : KsShareListener<TConf> {

    /**
     * Final, so subclasses override onStart instead; this only forwards both arguments.
     */
    final override fun onOpStart(configuration: TConf, panelElement: ShareInitResponse.SharePanelElement) {
        if (PatchProxy.applyVoidTwoRefs(configuration, panelElement, this, KwaiShareListener::class.java, "1")) return
        onStart(configuration, panelElement)
    }

    /**
     * Final, so subclasses cannot replace the dispatch; exactly one of onSuccess, onCancel or
     * onFail runs per call, then onFinish.
     */
    final override fun onOpFinish(configuration: TConf, panelElement: ShareInitResponse.SharePanelElement, error: Throwable?) {
        if (PatchProxy.applyVoidThreeRefs(configuration, panelElement, error, this, KwaiShareListener::class.java, "2")) return
        when (error) {
            null -> {
                onSuccess(configuration, panelElement)
            }
            is ForwardCancelException -> {
                onCancel(configuration, panelElement)
            }
            else -> {
                onFail(configuration, panelElement, error)
            }
        }
        // Runs after the outcome hook, so a ForwardCancelException yields onCancel followed by
        // onFinish.
        onFinish(configuration, panelElement)
    }

    // 0：成功，1：取消，-1：失败
    override fun getFinishStatus(error: Throwable?): Int {
        // Uses the same branch order as onOpFinish, so status 1 always pairs with onCancel.
        return if (error == null) 0 else if (error is ForwardCancelException) 1 else -1
    }

    /**
     * Default hooks do nothing beyond the PatchProxy check.
     */
    open fun onStart(configuration: TConf, panelElement: ShareInitResponse.SharePanelElement) {
        if (PatchProxy.applyVoidTwoRefs(configuration, panelElement, this, KwaiShareListener::class.java, "5")) return
    }

    open fun onFinish(configuration: TConf, panelElement: ShareInitResponse.SharePanelElement) {
        if (PatchProxy.applyVoidTwoRefs(configuration, panelElement, this, KwaiShareListener::class.java, "6")) return
    }

    open fun onSuccess(configuration: TConf, panelElement: ShareInitResponse.SharePanelElement) {
        if (PatchProxy.applyVoidTwoRefs(configuration, panelElement, this, KwaiShareListener::class.java, "7")) return
    }

    open fun onCancel(configuration: TConf, panelElement: ShareInitResponse.SharePanelElement) {
        if (PatchProxy.applyVoidTwoRefs(configuration, panelElement, this, KwaiShareListener::class.java, "8")) return
    }

    open fun onFail(configuration: TConf, panelElement: ShareInitResponse.SharePanelElement, error: Throwable) {
        if (PatchProxy.applyVoidThreeRefs(configuration, panelElement, error, this, KwaiShareListener::class.java, "9")) return
    }

    // 下载方式的分享不需要实时日志
    open fun needRealTimeLog(configuration: TConf, panelElement: ShareInitResponse.SharePanelElement, type: Int): Boolean {
        if (PatchProxy.isSupport(KwaiShareListener::class.java)) {
            val proxyResult: Any? = PatchProxy.applyThreeRefs(configuration, panelElement, type, this, KwaiShareListener::class.java, "4")
            // PatchProxyResult's class object means no result was supplied; any other value is
            // cast and returned as the Boolean answer.
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        // A null anyResponse or mShareAnyData makes the left side null, which differs from
        // DOWNLOAD, so the result is true.
        return configuration.anyResponse?.mShareAnyData?.mShareMethod != "DOWNLOAD"
    }

    // 构造本次分享的实时日志信息
    open fun fillRealTimeLog(configuration: TConf, builder: MediaSourceManager, panelElement: ShareInitResponse.SharePanelElement, type: Int) {
        if (PatchProxy.isSupport(KwaiShareListener::class.java)
            && PatchProxy.applyVoidFourRefs(configuration, builder, panelElement, type, this, KwaiShareListener::class.java, "3")) {
            return
        }
        // Drops panelElement and type, so the subclass sees only the configuration and the
        // builder.
        fillRealTimeLog(configuration, builder)
    }

    // 构造本次分享的实时日志信息
    open fun generateRealTimeLog(conf: TConf, kVMap: HashMap<String, Any>) {
        // kVMap is left unchanged unless a subclass overrides this.
        if (PatchProxy.applyVoidTwoRefs(conf, kVMap, this, KwaiShareListener::class.java, "10")) return
    }

    /**
     * Every subclass must supply this; it is reached through the four-argument overload.
     */
    abstract fun fillRealTimeLog(configuration: TConf, builder: MediaSourceManager)

}
