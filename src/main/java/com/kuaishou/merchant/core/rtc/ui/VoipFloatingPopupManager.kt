/*
 * Shows an incoming-call page as a full-screen transparent overlay on top of an activity, then
 * starts the RTC call for it. Calls arrive in two ways: through the Klink signal registered in
 * init, or through registerPendingIncoming, which holds the VoipInfo until a suitable activity
 * resumes. Both paths end in attachVoip, which builds the page through attach and then starts the
 * call. One controller, renderer and container view are shared across activities: the lifecycle
 * listener detaches the view on pause and re-adds it on resume, and release clears all three. The
 * fallback switch turns off every entry point.
 */
package com.kuaishou.merchant.core.rtc.ui

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import call.RtcCallManager
import com.kuaishou.krn.page.KrnReactContainerView
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.api.bridge.beans.VoipInfo
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.performance.monitor.base.f
import com.velbeno.utility.TextUtils
import controls.RtcController
import gson.GsonProvider
import app.log3.ShopCodebaseLog
import app.rtc2.RtcConfig
import app.render2.PageContainer
import app.render2.PageContainerFactory
import app.render2.PageListener
import app.render2.RenderParams
import app.SwitchConfigKeys
import json.TypeReference

object VoipFloatingPopupManager {

    const val LOG_TAG = "VoipFloatingPopupManager"
    const val SIGNAL_RTC_INIT = "Push.RtcInit"

    /**
     * Created lazily by attach and reused by every later attach until release nulls them.
     * containerView is the renderer's view and moves between activities.
     */
    private var controller: RtcController? = null
    private var containerView: ViewGroup? = null
    private var renderer: PageContainer? = null

    /** 待 attach 的呼叫信息（Activity 未就绪时暂存） */
    @Volatile
    private var pendingVoipInfo: VoipInfo? = null

    /**
     * 是否降级为仅接收 voip 推送：开启后不再弹 RTC 悬浮窗、不处理 Klink voip 信令
     *
     * 默认关闭，可通过 [SwitchConfigKeys] 下发 `fallbackReceiveVoipPushOnlyForAndroid` 开启降级
     */
    fun isFallbackEnabled(): Boolean =
        SwitchConfigKeys.instance.getBooleanSwitch(
            "fallbackReceiveVoipPushOnlyForAndroid",
            false
        )

    /**
     * The controller and renderer are reused, so a later call with a different kdsUri keeps the
     * page built first. The result is read from containerView after the f call, so it is true
     * whenever a view already exists, even if this activity was rejected.
     */
    fun attach(activity: Activity, kdsUri: String?): Boolean {
        f {
            val fragmentActivity = activity as? FragmentActivity
            if (fragmentActivity == null) {
                ShopCodebaseLog.errorFormatted(
                    LOG_TAG,
                    "attach failed: activity is not FragmentActivity, class=${activity.javaClass.name}"
                )
                return@f
            }
            if (controller == null) {
                controller = RtcController()
            }
            if (renderer == null) {
                // The shared controller goes into the render params, so the page and the
                // start/show calls below use the same controller.
                val renderParams = RenderParams(kdsUri, null).apply {
                    showLoading = false
                    this.controller = this@VoipFloatingPopupManager.controller
                }
                renderer = PageContainerFactory.create(fragmentActivity, renderParams)?.also { pageContainer ->
                    pageContainer.addPageListener(RingNoticeRenderListener())
                    containerView = pageContainer.containerView
                    // A transparent background keeps the activity beneath visible around the page
                    // content.
                    containerView?.setBackgroundColor(Color.TRANSPARENT)
                }
            }
            // Reached when the factory returned null. With no view, start, show and attaching are
            // all skipped.
            if (containerView == null) {
                ShopCodebaseLog.warn(
                    LOG_TAG,
                    "attach failed: render engine not ready, class=${activity.javaClass.name}"
                )
                return@f
            }
            controller?.start()
            controller?.show()
            ensureContainerAttached(activity)
        }
        return containerView != null
    }

    /**
     * Refuses when fallback is on or a call is already active. Otherwise it overwrites any earlier
     * pending call, so only the newest one is kept.
     */
    fun registerPendingIncoming(voipInfo: VoipInfo) {
        if (isFallbackEnabled()) {
            ShopCodebaseLog.info(LOG_TAG, "registerPendingIncoming: fallback enabled, ignore")
            return
        }
        if (RtcCallManager.currentCall() != null) {
            ShopCodebaseLog.info(LOG_TAG, "registerPendingIncoming: already in call, ignore")
            return
        }
        pendingVoipInfo = voipInfo
        ShopCodebaseLog.info(LOG_TAG, "registerPendingIncoming: roomId=${voipInfo.roomId}")
        // 注册生命周期监听，等待合适的 Activity 出现
        App.requireInstance().application?.unregisterActivityLifecycleCallbacks(lifecycleListener)
        // Removing the listener first means repeated registrations, including the one in init,
        // leave a single listener, so each resume is handled once.
        App.requireInstance().application?.registerActivityLifecycleCallbacks(lifecycleListener)
    }

    fun attachVoip(activity: Activity, voipInfo: VoipInfo): Boolean {
        if (isFallbackEnabled()) {
            ShopCodebaseLog.info(LOG_TAG, "attachVoip ignored: fallback enabled")
            return false
        }
        if (activity.isFinishing || activity.isDestroyed) {
            ShopCodebaseLog.errorFormatted(
                LOG_TAG,
                "attachVoip failed: activity invalid, class=${activity.javaClass.name}"
            )
            return false
        }
        val target = voipInfo.incomingCallPageUrl?.let { raw ->
            val kwai = raw.replace("ksshop://krn", "kwai://krn")
            kwai
        }

        // The call starts only after the overlay exists. A failed attach starts no call.
        return if (attach(activity, target)) {
            val config = RtcConfig().apply {
                // A null or empty appId keeps the appId that RtcConfig already has.
                voipInfo.appId?.takeIf { !TextUtils.isEmpty(it) }?.let {
                    appId = it
                }
            }
            RtcCallManager.startCall(activity, config, voipInfo)
            true
        } else {
            false
        }
    }

    /**
     * 在合适的 Activity 出现时消费待 attach 的呼叫信息
     *
     * 非 FragmentActivity 以及销毁、finishing 的 Activity 直接跳过
     */
    private fun consumePendingIncoming(activity: Activity) {
        val info = pendingVoipInfo ?: return
        if (isFallbackEnabled()) {
            pendingVoipInfo = null
            ShopCodebaseLog.info(LOG_TAG, "consumePendingIncoming: fallback enabled, drop pending")
            return
        }
        if (RtcCallManager.currentCall() != null) {
            // 已经在通话中
            pendingVoipInfo = null
            return
        }
        // Skipped activities leave the pending info in place, so the next resumed activity gets
        // another try.
        if (activity !is FragmentActivity ||
            activity.isFinishing || activity.isDestroyed
        ) {
            return
        }
        ShopCodebaseLog.info(
            LOG_TAG,
            "consumePendingIncoming: try attach to ${activity.javaClass.name}, roomId=${info.roomId}"
        )
        // A failure keeps the info pending, so each later resume retries until one succeeds, a
        // call becomes active, or fallback is switched on.
        if (attachVoip(activity, info)) {
            pendingVoipInfo = null
            ShopCodebaseLog.info(LOG_TAG, "consumePendingIncoming: attached, roomId=${info.roomId}")
        } else {
            ShopCodebaseLog.warn(LOG_TAG, "consumePendingIncoming: attach failed, keep pending for retry")
        }
    }

    /**
     * Pauses the controller and hides the view but leaves it attached. showContainer reverses both
     * steps.
     */
    fun hideContainer() {
        controller?.pause()
        containerView?.visibility = View.GONE
    }

    fun showContainer() {
        controller?.resume()
        containerView?.visibility = View.VISIBLE
    }

    /**
     * Also drops any queued call. The lifecycle listener stays registered, so a later resume finds
     * no container and only checks for a pending call.
     */
    fun release() {
        f {
            pendingVoipInfo = null
            controller?.destroy()
            controller?.stop()
            controller = null
            renderer?.destroy()
            renderer = null
            // Must run before containerView is nulled, because removeView reads that field to find
            // the parent.
            removeView()
            containerView = null
        }
    }

    /**
     * With no container, a resume only serves to consume a pending call. With one, the view moves
     * into the resumed activity, so the overlay follows navigation between screens.
     */
    private val lifecycleListener = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            if (containerView == null) {
                consumePendingIncoming(activity)
                return
            }
            // After onActivityPaused the view has no parent, so this re-add is the usual case on
            // resume.
            if (containerView?.parent == null) {
                ensureContainerAttached(activity)
            }
            controller?.resume()
            wakeUpReactHost(activity)
        }

        // Detaching on pause keeps the shared view out of the activity being left, so the next
        // resumed activity can add it.
        override fun onActivityPaused(activity: Activity) {
            removeView()
            controller?.pause()
        }

        override fun onActivityDestroyed(activity: Activity) = Unit
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    }

    fun init() {
        KwaiSignalManager.getInstance().registerSignalListener(
            { _, _, extra ->
                runCatching {
                    GsonProvider.KWAI_GSON.fromJson<VoipPushData>(
                        String(extra, Charsets.UTF_8),
                        VoipPushDataType().type
                    )
                }.onFailure {
                    ShopCodebaseLog.error(LOG_TAG, "序列化voip信令失败:$it", it)
                }.onSuccess { voipPushData ->
                    f {
                        if (isFallbackEnabled()) {
                            ShopCodebaseLog.info(LOG_TAG, "klink signal ignored: fallback enabled")
                            return@f
                        }
                        if (RtcCallManager.currentCall() != null) {
                            return@f
                        }
                        val voipInfo = voipPushData.voipInfo ?: run {
                            ShopCodebaseLog.errorFormatted(LOG_TAG, "klink signal voipInfo is null")
                            return@f
                        }
                        // Uses the last created activity. attachVoip still rejects it if it is
                        // finishing or destroyed.
                        val activity = App.requireInstance().lastCreatedActivity ?: run {
                            ShopCodebaseLog.errorFormatted(LOG_TAG, "klink signal failed: current activity is null")
                            return@f
                        }
                        attachVoip(activity, voipInfo)
                    }
                }
            },
            SIGNAL_RTC_INIT
        )
        // Repeated init calls leave a single listener registered.
        App.requireInstance().application?.unregisterActivityLifecycleCallbacks(lifecycleListener)
        App.requireInstance().application?.registerActivityLifecycleCallbacks(lifecycleListener)
    }

    /**
     * Android throws if a view that already has a parent is added again, so the view is detached
     * from its old parent first. It is then stacked full-screen over the activity's content.
     */
    private fun ensureContainerAttached(activity: Activity) {
        val view = containerView ?: return
        if (view.parent != null) {
            (view.parent as? ViewGroup)?.removeView(view)
        }
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Returns quietly when the container is not a React container or has no instance manager.
     */
    private fun wakeUpReactHost(activity: Activity) {
        val krnContainer = containerView as? KrnReactContainerView ?: return
        val manager = krnContainer.getKrnContext()?.getReactInstanceManager() ?: return
        runCatching {
            // Resumes the React host now and again on the next frame. Exceptions from the
            // immediate call are logged instead of thrown.
            manager.onHostResume(activity, null)
            // 下一帧再恢复一次 React 宿主
            containerView?.post { manager.onHostResume(activity, null) }
        }.onFailure {
            ShopCodebaseLog.errorFormatted(LOG_TAG, "wakeUpReactHost failed: ${it.message}", manager)
        }
    }

    private fun removeView() {
        f {
            (containerView?.parent as? ViewGroup)?.removeView(containerView)
        }
    }

    /**
     * Subclassing captures the generic VoipPushData type for the Gson parse in init.
     */
    private class VoipPushDataType : TypeReference<VoipPushData>()

    /**
     * A failed render calls release, so the next attach builds a new controller and renderer
     * instead of reusing broken ones.
     */
    private class RingNoticeRenderListener : PageListener {
        override fun onViewAttached(view: ViewGroup?) {
            ShopCodebaseLog.info(LOG_TAG, "ringNotice render success")
        }

        override fun onFailed(throwable: Throwable?) {
            ShopCodebaseLog.errorFormatted(
                LOG_TAG,
                "ringNotice render failed: ${throwable?.message}"
            )
            release()
        }
    }
}
