/*
 * Handles share and clipboard requests from web pages. share checks the activity and params and
 * builds a KsShareBuilder in one of three ways, depending on whether a panel and a poster config
 * are present. It then registers channels on a KsShareManager and either opens the panel or shares
 * directly to the action URL. Results return through ShareResultCallback to the caller's
 * ResultCallback. setShareTokenToClipboard passes the given text to ZendeTec when the clipboard
 * service exists.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bridge4.ResultCallback
import bridgecontext.BridgeContext
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.api.bridge.beans.JsSetClipParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsKsShareResult
import com.kuaishou.merchant.core.webview.bridge.ksshare.KsCopyLinkFactory
import com.kuaishou.merchant.core.webview.bridge.ksshare.PosterDownloadServiceFactory
import com.kuaishou.merchant.core.webview.bridge.ksshare.util.JsBridgeCustomShareServiceFactory
import com.kuaishou.merchant.core.webview.bridge.ksshare.util.JsBridgePanelPosterDownloadServiceFactory
import com.kuaishou.merchant.core.webview.bridge.ksshare.util.ShareModelHelper
import com.kuaishou.merchant.core.webview.bridge.ksshare.widget.ForwordPosterFragment
import com.kwai.sharelib.KsShareManager
import com.kwai.sharelib.jsshare.StartShareParam
import com.velbeno.plugin.zendetec.ZendeTec
import com.velbeno.utility.SystemUtil
import com.velbeno.utility.TextUtils
import functions.ConsumerUtils
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import app.webview.functions.SocialShareBridge
import sharebuilder.KsShareBuilder
import share3.ShareConfiguration
import sharehandler.DefaultResultConsumer
import sharehandler.ShareConfigurationHolder

class KsShareClipboardBridge : SocialShareBridge {
    /**
     * Differs from KsCopyLinkFactory only in returning false from available().
     */
    class NoopCopyLinkFactory : KsCopyLinkFactory<ShareConfiguration>() {
        override fun available() = false
    }

    override val name: String get() =
        SocialShareBridge.moduleName

    override fun share(
        bridgeContext: BridgeContext?,
        activity: Activity,
        params: StartShareParam?,
        callback: ResultCallback<Any?>?
    ) {
        // A finishing activity ends the call with code -1 before params are read.
        if (activity.isFinishing) {
            callback?.onError(-1, "activity is null Or is finished", null)
            return
        }
        if (params == null) {
            callback?.onError(-1, "", null)
            return
        }
        var configurationHolder: ShareConfigurationHolder? = null
        val shareResultCallback = ShareResultCallback(callback)
        val shareModelHelper = ShareModelHelper(params.mParam, shareResultCallback)
        // ObjectRef lets the listener lambdas below reach whichever builder the branches assign.
        var shareBuilder = Ref.ObjectRef<KsShareBuilder>()
        var usePanelPosterDownloadService = false
        // Panel with a poster config: the builder takes a ForwordPosterFragment and gets no
        // configuration holder. Panel without a poster config, or no panel: the builder gets a
        // fresh ShareConfigurationHolder. The FragmentActivity casts throw for any other activity
        // type.
        if (params.mParam.mShowSharePanel) {
            usePanelPosterDownloadService = params.mParam.mPosterConfig != null
            if (usePanelPosterDownloadService) {
                val forwordPosterFragment = ForwordPosterFragment.newInstance(
                    activity as FragmentActivity,
                    params.mParam
                )
                shareBuilder.element = KsShareBuilder(
                    activity,
                    params.mParam.mSubBiz,
                    params.mParam.mShareObjectId,
                    forwordPosterFragment
                )
            } else {
                configurationHolder = ShareConfigurationHolder()
                shareBuilder.element = KsShareBuilder(
                    activity as FragmentActivity,
                    params.mParam.mSubBiz,
                    params.mParam.mShareObjectId
                ).withConfigurationHolder(configurationHolder)
            }
            // The listeners are attached only in panel mode. Each lambda asserts its argument with
            // !!, so a null reaching it throws.
            ConsumerUtils.accept(shareModelHelper.createKwaiOpDialogListener()) { dialogListener ->
                shareBuilder.element.withKwaiOpDialogListener(dialogListener!!)
            }
            ConsumerUtils.accept(shareModelHelper.createKsBannerListener()) { bannerListener ->
                shareBuilder.element.withKsBannerListener(bannerListener!!)
            }
            ConsumerUtils.accept(shareModelHelper.createForwardBannerListener()) { forwardBannerListener ->
                shareBuilder.element.withForwardBannerListener(forwardBannerListener!!)
            }
            ConsumerUtils.accept(shareModelHelper.createForwardItemClickListener()) { forwardItemClickListener ->
                shareBuilder.element.withForwardItemClickListener(forwardItemClickListener!!)
            }
        } else {
            configurationHolder = ShareConfigurationHolder()
            shareBuilder.element = KsShareBuilder(
                activity as FragmentActivity,
                params.mParam.mSubBiz,
                params.mParam.mShareObjectId,
                null
            ).withConfigurationHolder(configurationHolder)
        }

        // The same shareModelHelper supplies the data middleware here and is passed to
        // KsShareManager, so one helper sees both the response data and the results.
        val shareComponent = shareBuilder.element
            .withResourceType(TextUtils.o(params.mParam.mShareResourceType))
            .withJsShareParam(params.mParam)
            .withShareContent(TextUtils.o(params.mParam.mShareContent))
            .withDataMiddleware(shareModelHelper.responseProcessor)
            .withResultConsumer(DefaultResultConsumer())
            .build()

        val ksShareManager = KsShareManager(shareComponent, shareModelHelper)
            .x("jsEvent", JsBridgeCustomShareServiceFactory())
        // Runs after build() so the holder, when one exists, receives a weak reference to the
        // finished component.
        configurationHolder?.setConfiguration(WeakReference(shareComponent))

        // The panel poster download factory is used only for a panel with a poster config. Every
        // other case uses PosterDownloadServiceFactory.
        if (usePanelPosterDownloadService) {
            ksShareManager.x("save", JsBridgePanelPosterDownloadServiceFactory(activity, params.mParam))
        } else {
            ksShareManager.x("save", PosterDownloadServiceFactory(activity))
        }
        // Replaces the copy-link channel with one that is never available
        if (isKscoinRewardShareAvailable(params.mParam.mSubBiz)) {
            ksShareManager.x("copyLink", NoopCopyLinkFactory())
        }

        // Panel mode calls A() on the manager. Without a panel, a true TextUtils.k(mActionUrl)
        // ends with onError -1; otherwise r is called with the action URL.
        if (params.mParam.mShowSharePanel) {
           ksShareManager.A()
        } else {
            if (TextUtils.k(params.mParam.mActionUrl)) {
                JsKsShareResult().apply {
                    mResult = -1
                    mErrorMsg = "actionUrl is empty!"
                }
                callback?.onError(-1, "actionUrl is empty!", null)
            } else {
                ksShareManager.r(params.mParam.mActionUrl)
            }
        }
    }


    /**
     * True only when the argument equals SHARE_KSCOIN_REWARD_PHOTO, ignoring case, and
     * SystemUtil.B is true for at least one of the two package names. The !! throws if no
     * application is set.
     */
    fun isKscoinRewardShareAvailable(shareResourceType: String?): Boolean {
        return (KSCOIN_REWARD_SHARE_TYPE.equals(shareResourceType, true)
                && (SystemUtil.B(App.requireInstance().application!!, "com.tencent.mm")
                || SystemUtil.B(App.requireInstance().application!!, "com.tencent.mobileqq")))
    }

    override fun setShareTokenToClipboard(
        context: Context,
        param: JsSetClipParams?,
        callback: ResultCallback<Any?>?
    ) {
        // Only the presence of the clipboard service is checked. A null param or text is sent as
        // an empty string, and a missing service reports 412.
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE)
        if (cm != null) {
            ZendeTec.getInstance().setClipboardToken(param?.mText ?: "")
            callback?.onSuccess(null)
        } else {
            callback?.onError(412, "", null)
        }
    }

    /**
     * Maps a JsKsShareResult to the caller. mResult 1 calls onSuccess with the result. Any other
     * value, such as -1, calls onError with that code and mErrorMsg. A null result or a null
     * observer is ignored.
     */
    class ShareResultCallback(
        val observer: ResultCallback<Any?>?
    ) : ShareModelHelper.CallJsListener {
        override fun resultCallback(result: JsKsShareResult?) {
            result?.let {
                if (it.mResult == 1) {
                    observer?.onSuccess(it)
                } else {
                    observer?.onError(it.mResult, it.mErrorMsg, null)
                }
            }
        }

        /**
         * Events are dropped; only final results reach the observer.
         */
        override fun eventCallback(eventName: String?) {
        }

    }

    companion object {
        const val KSCOIN_REWARD_SHARE_TYPE = "SHARE_KSCOIN_REWARD_PHOTO"
    }
}
