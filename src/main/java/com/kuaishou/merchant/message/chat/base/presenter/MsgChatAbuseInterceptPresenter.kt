/*
 * Watches for abuse-intercept push signals aimed at the current chat and opens one intercept page
 * per accepted signal. Y subscribes interceptListener to the merchant signal channel and
 * closeRnListener to the dialog-closed event, and c0 removes both. A matching signal clears
 * loadAllowed, writes its raw JSON to local storage and loads its rnUrl once the write succeeds.
 * loadAllowed stays cleared until a close notice with the same user pair arrives or the write
 * fails, so repeated signals do not stack pages.
 */
package com.kuaishou.merchant.message.chat.base.presenter

import android.os.Bundle
import app.bridge4.ResultCallback
import bridge2.PlatformBridge
import bridge2.SollaRix
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment
import com.kuaishou.merchant.message.chat.base.data.PushAbuseInterceptSignalData
import com.kuaishou.merchant.message.chat.base.data.SpbAllowLoadNoticeData
import com.kuaishou.render.engine.communication.SPB
import com.kuaishou.render.engine.communication.interfaces.IListener
import com.kwai.bridge.BridgeCenter
import com.kwai.chat.sdk.signal.KwaiSignalListener
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.performance.monitor.base.f
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.utility.TextUtils
import app.log3.ShopErrorLog
import json.GsonProvider

class MsgChatAbuseInterceptPresenter : PresenterV2() {
    companion object {
        const val TAG = "MsgChatAbuseInterceptPresenter"
        const val SIGNAL_DIALOG_CLOSED_EVENT = "MERCHANT_CS_SIGNAL_DIALOG_CLOSED"
        const val DISPATCH_BLOCK_SIGNAL = "Push.Merchant.Cs.DispatchBlockInfo"
        /**
         * Namespace and key for the local-storage write that must succeed before the page URL is
         * loaded.
         */
        const val BIZ_ABUSE_INTERCEPT = "abuse_intercept"
        const val DIALOG_DATA_KEY = "kwaishopCsCommonDialogData"
    }

    private var fragment: AbstractCustomerServiceFragment? = null//聊天页面
    /**
     * Chat partner id bound in D; a signal is accepted only if its targetUserId string equals it.
     */
    private var targetId: String? = null
    private var loadAllowed = true//是否允许弹窗
    private var subscriberId: String? = null
    private var signalData: PushAbuseInterceptSignalData? = null
    private var noticeData: SpbAllowLoadNoticeData? = null

    /**
     * Bridge modules are fetched on first use and may be null, in which case the safe call skips
     * the storage write or the page load.
     */
    private val sollaRix: SollaRix? by lazy {
        BridgeCenter.getBridgeModule(SollaRix::class.java)
    }
    private val platformBridge: PlatformBridge? by lazy {
        BridgeCenter.getBridgeModule(PlatformBridge::class.java)
    }
    /**
     * Lazy, so the same listener instance is passed to both the register and unregister calls.
     */
    private val interceptListener: KwaiSignalListener by lazy {
        KwaiSignalListener { subBiz, signalName, data ->
            val targetId = targetId
            // The decoded string is both parsed and stored, so storage receives the exact pushed
            // JSON.
            val dataStr = String(data, Charsets.UTF_8)
            // A parse failure is logged and yields null instead of throwing out of the listener.
            val signalData = kotlin.runCatching {
                GsonProvider.gson.fromJson(dataStr, PushAbuseInterceptSignalData::class.java)
            }.onFailure {
                ShopErrorLog.logError(TAG, "序列化信令失败:${it.message}", it)
            }.getOrNull()
            // Accepts only signals for this chat, comparing as strings: subBiz "123" and targetId
            // "456" pass with srcUserId 123 and targetUserId 456.
            if (!TextUtils.k(subBiz) && !TextUtils.k(targetId) && !TextUtils.k("${signalData?.srcUserId}") && !TextUtils.k(
                    "${signalData?.targetUserId}"
                )
                && subBiz == "${signalData?.srcUserId}"
                && targetId == "${signalData?.targetUserId}"
            ) {
                //允许加载
                if (loadAllowed) {
                    //有信令则不允许加载
                    loadAllowed = false
                    // Kept only for the signal that opens the dialog, so the close notice is
                    // compared against it and its URL is the one loaded.
                    this@MsgChatAbuseInterceptPresenter.signalData = signalData
                    // The page URL is loaded only from onSuccess, so the stored data is in place
                    // before the page opens.
                    sollaRix?.setLocalStorage(
                        BIZ_ABUSE_INTERCEPT,
                        DIALOG_DATA_KEY,
                        dataStr,
                        "",
                        object : ResultCallback<Any?> {
                            override fun onSuccess(result: Any?) {
                                f {
                                    platformBridge?.loadUri(
                                        this@MsgChatAbuseInterceptPresenter.F(),
                                        this@MsgChatAbuseInterceptPresenter.signalData?.rnUrl,
                                        false
                                    )
                                }
                            }

                            override fun onError(errorCode: Int, errorMessage: String?, data: Bundle?) {
                                // Reopens the latch so the next matching signal can retry.
                                loadAllowed = true
                                ShopErrorLog.logMessage(TAG, "set local storage error : $errorMessage")
                            }
                        }
                    )
                }
            }

        }
    }
    private val closeRnListener: IListener by lazy {
        IListener { data ->
            noticeData = runCatching {
                GsonProvider.gson.fromJson(data, SpbAllowLoadNoticeData::class.java)
            }.onFailure {
                ShopErrorLog.logError(TAG, "反序列化spb数据失败", it)
            }.getOrNull()
            //srcUserId targetUserId相同则允许再次加载
            if (noticeData !== null && signalData !== null
                && noticeData?.srcUserId == signalData?.srcUserId
                && noticeData?.targetUserId == signalData?.targetUserId
            ) {
                loadAllowed = true
            }
        }
    }

    override fun D() {
        super.D()
        fragment = O("FRAGMENT") as AbstractCustomerServiceFragment?
        targetId = O("TARGET_ID") as String?
    }

    override fun Y() {
        super.Y()
        // Drops any subscription left from an earlier call, so running Y again does not leave
        // extra subscribers.
        if (!TextUtils.k(subscriberId)) {
            subscriberId?.let {
                SPB.Event.removeSubscribers(it)
                subscriberId = null
            }
        }
        subscriberId = SPB.Event.addGlobalSubscriber(
            SIGNAL_DIALOG_CLOSED_EVENT,
            closeRnListener
        )
        // Unregistering first keeps the listener from being registered twice on the merchant
        // channel.
        KwaiSignalManager.getInstance("MERCHANT").apply {
            unregisterSignalListener(interceptListener)
            registerSignalListener(interceptListener, DISPATCH_BLOCK_SIGNAL)
        }
    }

    override fun c0() {
        super.c0()
        KwaiSignalManager.getInstance("MERCHANT")
            .unregisterSignalListener(interceptListener)
        // subscriberId is nulled so that a later Y starts without a stale handle.
        subscriberId?.let {
            SPB.Event.removeSubscribers(it)
            subscriberId = null
        }
    }
}
