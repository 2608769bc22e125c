// Stand-in for the share SDK's session runner (panel, share channels, result reporting). No share
// engine or share server here: it keeps the custom service factories by action in a
// ShareServiceRegistry; the panel lists the channels that have an available service (the app's
// default channels and the custom factories of the share); a channel chosen there, or the one of a
// direct share, runs through the service the registry makes for it (a custom factory first, else
// the registry's default one), with the share data the server would answer built from what the page
// sent, reporting start and finish to the listener; a panel closed without a channel is a cancel. A
// panel of the share's own gets the poster of the init answer, also built from what the page sent.
package com.kwai.sharelib

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.share.jsbridge.ShareConfigUtils
import com.kuaishou.merchant.core.webview.bridge.ksshare.widget.ForwardGridSectionFragment
import com.kuaishou.merchantshop.R
import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.exception.ForwardNotSupportedException
import com.kwai.sharelib.log.KsSharePerformanceStat
import com.kwai.sharelib.log.KsSharePerformanceStatEventKey
import com.kwai.sharelib.log.KsSharePerformanceStatTimestampKey
import com.kwai.sharelib.model.ShareAnyResponse
import com.kwai.sharelib.model.ShareInitResponse
import com.kwai.sharelib.tools.Gsons
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import share3.ShareActionUrl
import share3.ShareConfiguration
import share3.ShareOperation
import share3.ShareOperationGroup
import share3.ShareServiceFactory
import share3.ShareServiceRegistry

class KsShareManager<TConf : ShareConfiguration>(
    private val configuration: TConf,
    private val listener: KsShareListener<TConf>?
) {
    private val registry = ShareServiceRegistry<TConf>()
    private var running: Disposable? = null

    /** Registers the factory that serves the action (for example "save" or "copyLink"); a later one replaces it. */
    @Suppress("UNCHECKED_CAST")
    fun x(action: String, factory: ShareServiceFactory<out ShareConfiguration>): KsShareManager<TConf> = apply {
        registry.registerCustomFactory(action, factory as ShareServiceFactory<TConf>)
    }

    /**
     * Shows the share panel with the channels that have an available service: the configuration's
     * own panel (with the poster of the share when there is one), else the SDK's panel.
     */
    fun A() {
        startTiming(KsSharePerformanceStatEventKey.SHARE_WITH_PANEL)
        val channels = PANEL_CHANNELS.filter { registry.isPlatformAvailable(it.first) }.map { (channel, look) ->
            val element = ShareInitResponse.SharePanelElement()
            element.mId = channel
            element.mActionUrl = "${ShareActionUrl.SCHEME}://$channel"
            element.mDisplayNameResId = look.first
            element.mIconResId = look.second
            ChannelOperation(element)
        }
        val groups = listOf(ShareOperationGroup(channels))
        configuration.operationController?.let { panel ->
            if (configuration.initResponse == null) {
                configuration.initResponse = initAnswer()
            }
            configuration.initResponse?.mPanelPoster?.let {
                @Suppress("DEPRECATION")
                panel.setPanelPoster(it)
            }
            panel.setOperationGroups(groups)
            panel.show()
            return
        }
        val activity = configuration.currentActivity as? FragmentActivity
        if (activity == null) {
            listener?.onOpFinish(configuration, ShareInitResponse.SharePanelElement(),
                ForwardNotSupportedException("no share panel on ${configuration.currentActivity}"))
            return
        }
        ForwardGridSectionFragment.show(activity) {
            KsSharePanel().apply {
                setOperationGroups(groups)
                onCancelled = {
                    listener?.onOpFinish(configuration, ShareInitResponse.SharePanelElement(), ForwardCancelException("share panel closed"))
                }
            }
        }
    }

    /** Shares straight to the channel of the action URL, without the panel. */
    fun r(actionUrl: String) {
        val element = ShareInitResponse.SharePanelElement()
        element.mActionUrl = actionUrl
        startTiming(KsSharePerformanceStatEventKey.DIRECT_SHARE_ANY)
        share(element)
    }

    /** Runs the share of the element's action URL through the service of its channel. */
    private fun share(element: ShareInitResponse.SharePanelElement) {
        val url = ShareActionUrl(element.mActionUrl)
        val target = url.getShareAnyTarget()
        listener?.onOpStart(configuration, element)
        shareAny(url)?.let { configuration.anyResponse = it }
        val service = target?.takeIf { registry.isPlatformAvailable(it) }?.let {
            registry.createShareService(it, configuration.anyResponse?.mShareAnyData, configuration, url)
        }
        if (service == null) {
            listener?.onOpFinish(configuration, element, ForwardNotSupportedException("no share service for ${element.mActionUrl}"))
            return
        }
        running?.dispose()
        running = try {
            service.buildShareObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElements()
                .subscribe(
                    { listener?.onOpFinish(configuration, element, null) },
                    { error ->
                        Log.w(KsShareApi.LOG_TAG, "share to ${element.mActionUrl} failed", error)
                        listener?.onOpFinish(configuration, element, error)
                    })
        } catch (e: java.io.IOException) {
            listener?.onOpFinish(configuration, element, e)
            null
        }
    }

    /**
     * What the share server answers for the channel (no server here): the page's common config
     * (merged with that of the channel) as the share object, with the method and mode the page asked
     * for; the configuration's data middleware then resolves and transforms it as it does the
     * server's answer. Null when the page sent no config and no middleware supplies one.
     */
    private fun shareAny(url: ShareActionUrl): ShareAnyResponse? {
        val param = configuration.jsShareParam
        val answer = param?.let { ShareConfigUtils.buildCommonConfig(it, url) }?.let { common ->
            ShareAnyResponse().apply {
                mShareAnyData = ShareAnyResponse.ShareAnyData().apply {
                    mShareObject = Gsons.gson.fromJson(common, ShareAnyResponse.ShareObject::class.java)
                    mShareMethod = ShareConfigUtils.resolveShareMethod(param, url)
                    mShareMode = ShareConfigUtils.resolveShareMode(param, url)
                    mShareChannel = url.getShareAnyTarget()
                }
            }
        }
        val middleware = configuration.dataMiddleware ?: return answer
        val resolved = middleware.resolveAnyResponse(answer?.let { Gsons.gson.toJson(it) } ?: "") ?: answer
        return resolved?.let { middleware.transformAnyResponse(it) }
    }

    /**
     * What the share server's init answers for the panel (no server here): the panel poster, whose
     * QR code holds the share's URL that the page sent (its common config's, else its backup's);
     * none without a URL.
     */
    private fun initAnswer(): ShareInitResponse? {
        val param = configuration.jsShareParam ?: return null
        val url = param.mCommonConfig?.get("shareUrl")?.takeIf { it.isJsonPrimitive }?.asString
            ?: param.mBackupShareConfigs?.mShareUrl
        if (url.isNullOrEmpty()) {
            return null
        }
        return ShareInitResponse().apply {
            mPanelPoster = ShareInitResponse.PanelPoster().apply {
                mShareId = param.mShareObjectId
                mQrUrl = url
            }
        }
    }

    /** Each share task gets its own timing on the configuration, started now. */
    private fun startTiming(eventKey: String) {
        configuration.ksSharePerformanceStat = KsSharePerformanceStat(eventKey).also {
            it.E(KsSharePerformanceStatTimestampKey.SHARE_START)
        }
    }

    /** A channel of the panel: choosing it shares to that channel. */
    private inner class ChannelOperation(override val sharePanelElement: ShareInitResponse.SharePanelElement) : ShareOperation {
        override fun execute() = share(sharePanelElement)
    }

    private companion object {
        /** The panel's channels in panel order, with their names and icons. */
        val PANEL_CHANNELS = listOf(
            ShareServiceRegistry.WECHAT to (R.string.share_panel_wechat to R.drawable.share_panel_wechat),
            ShareServiceRegistry.WECHAT_MOMENTS to (R.string.share_panel_wechat_moments to R.drawable.share_panel_wechat_moments),
            ShareServiceRegistry.QQ to (R.string.share_panel_qq to R.drawable.share_panel_qq),
            ShareServiceRegistry.QZONE to (R.string.share_panel_qzone to R.drawable.share_panel_qzone),
            ShareServiceRegistry.WEIBO to (R.string.share_panel_weibo to R.drawable.share_panel_weibo),
            "save" to (R.string.saveImage to R.drawable.share_panel_save),
            ShareServiceRegistry.COPY_LINK to (R.string.share_panel_copy_link to R.drawable.share_panel_copy_link),
            ShareServiceRegistry.MORE to (R.string.share_panel_more to R.drawable.share_panel_more)
        )
    }
}
