/*
 * Turns the outcome of one share into one ShareListener callback, fed either by a WechatResponse
 * or by the lifecycle of the activity that started the share. registerListener registers the
 * object for application-wide activity events and stores the transaction id. onWechatResponse maps
 * the response to cancel, complete or error. If currentActivity is resumed or destroyed first,
 * defaultWechatResponse reports completion instead, and the shared AtomicBoolean lets only the
 * first of these paths reach requestCallback.
 */
package com.kwai.kwaishare.wechat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.kwai.robust.PatchProxy
import wechatbridge.WechatResponse
import wechatbridge.WechatResponseHandler
import wechatbridge.WechatTransactionHolder
import share2.ShareListener
import java.util.concurrent.atomic.AtomicBoolean

class WechatShareListener(
    val requestCallback: ShareListener,
    val context: Application,
    val currentActivity: Activity
) : WechatResponseHandler,
    Application.ActivityLifecycleCallbacks {
    private var transaction: String? = null

    /**
     * Flipped once from false to true by compareAndSet and never reset, so each instance delivers
     * at most one result.
     */
    private var isWechatResponsed: AtomicBoolean = AtomicBoolean(false)

    /**
     * Reports completion only if no result was recorded yet; a later onWechatResponse is then
     * ignored.
     */
    fun defaultWechatResponse() {
        if (PatchProxy.applyVoid(null, this, WechatShareListener::class.java, "2")) {
            return
        }
        if (isWechatResponsed.compareAndSet(false, true)) {
            requestCallback.onComplete()
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(activity, bundle, this, WechatShareListener::class.java, "10")) {
            return
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, WechatShareListener::class.java, "5")) {
            return
        }
        // Destroying the starting activity also ends tracking: the transaction leaves
        // WechatTransactionHolder and the callbacks are unregistered, so no further lifecycle
        // events arrive here.
        if (activity == currentActivity) {
            defaultWechatResponse()
            WechatTransactionHolder.remove(transaction)
            // 取消注册
            context.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, WechatShareListener::class.java, "7")) {
            return
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, WechatShareListener::class.java, "4")) {
            return
        }
        if (activity == currentActivity) {
            // 当前Activity为分享之前的Activity，表示分享没有被微信回调到
            defaultWechatResponse()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.applyVoidTwoRefs(activity, outState, this, WechatShareListener::class.java, "8")) {
            return
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, WechatShareListener::class.java, "6")) {
            return
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, WechatShareListener::class.java, "9")) {
            return
        }
    }

    override fun onWechatResponse(type: Int, extra: String?, response: WechatResponse) {
        if (PatchProxy.isSupport(WechatShareListener::class.java) && PatchProxy.applyVoidThreeRefs(
                type, extra, response, this, WechatShareListener::class.java, "3")
        ) {
            return
        }
        // The first result wins, so a response after defaultWechatResponse already ran is dropped.
        // Cancel is checked before success, and anything else becomes onError with the response's
        // code and text.
        if (isWechatResponsed.compareAndSet(false, true)) {
            when {
                response.isCancel -> {
                    requestCallback.onCancel()
                }
                response.isSuccess -> {
                    requestCallback.onComplete()
                }
                else -> {
                    requestCallback.onError(response.errCode, response.errStr)
                }
            }
        }
    }

    /**
     * Registering on the Application delivers every activity's events here until currentActivity
     * is destroyed; the transaction is kept so onActivityDestroyed can remove it.
     */
    fun registerListener(transaction: String) {
        if (PatchProxy.applyVoidOneRefs(transaction, this, WechatShareListener::class.java, "1")) {
            return
        }
        // 注册
        context.registerActivityLifecycleCallbacks(this)
        this.transaction = transaction
    }
}
