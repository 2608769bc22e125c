// Stand-in for the share SDK's session runner (panel, share channels, result reporting). No share
// engine or panel server here: it keeps the custom service factories by action in a
// ShareServiceRegistry, shows the panel the configuration brings, and runs a direct share through
// the service the registry makes for the action URL's target (a custom factory first, else the
// registry's default one for that channel), reporting start and finish to the listener.
package com.kwai.sharelib

import android.util.Log
import com.kwai.sharelib.exception.ForwardNotSupportedException
import com.kwai.sharelib.log.KsSharePerformanceStat
import com.kwai.sharelib.log.KsSharePerformanceStatEventKey
import com.kwai.sharelib.log.KsSharePerformanceStatTimestampKey
import com.kwai.sharelib.model.ShareInitResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import share3.ShareActionUrl
import share3.ShareConfiguration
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

    /** Shows the share panel of the configuration, with the poster of the share when there is one. */
    fun A() {
        val panel = configuration.operationController ?: return
        startTiming(KsSharePerformanceStatEventKey.SHARE_WITH_PANEL)
        configuration.initResponse?.mPanelPoster?.let {
            @Suppress("DEPRECATION")
            panel.setPanelPoster(it)
        }
        panel.show()
    }

    /**
     * Shares straight to the channel of the action URL, without the panel: the share data, method
     * and mode are those of the configuration's shareAny response.
     */
    fun r(actionUrl: String) {
        val url = ShareActionUrl(actionUrl)
        val target = url.getShareAnyTarget()
        val element = ShareInitResponse.SharePanelElement()
        element.mActionUrl = actionUrl
        startTiming(KsSharePerformanceStatEventKey.DIRECT_SHARE_ANY)
        listener?.onOpStart(configuration, element)
        val service = target?.takeIf { registry.isPlatformAvailable(it) }?.let {
            registry.createShareService(it, configuration.anyResponse?.mShareAnyData, configuration, url)
        }
        if (service == null) {
            listener?.onOpFinish(configuration, element, ForwardNotSupportedException("no share service for $actionUrl"))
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
                        Log.w(KsShareApi.LOG_TAG, "share to $actionUrl failed", error)
                        listener?.onOpFinish(configuration, element, error)
                    })
        } catch (e: java.io.IOException) {
            listener?.onOpFinish(configuration, element, e)
            null
        }
    }

    /** Each share task gets its own timing on the configuration, started now. */
    private fun startTiming(eventKey: String) {
        configuration.ksSharePerformanceStat = KsSharePerformanceStat(eventKey).also {
            it.E(KsSharePerformanceStatTimestampKey.SHARE_START)
        }
    }
}
