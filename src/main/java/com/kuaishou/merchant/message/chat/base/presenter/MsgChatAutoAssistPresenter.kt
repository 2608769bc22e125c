/*
 * Drives the auto-assist icon in the merchant chat screen from the intelligence status stream, and
 * shows a one-time tip bubble when the status turns to closed. Each status event updates the
 * current status, the optional jump URL and the icon, on the main thread. The icon's click reads
 * the latest status and URL. Showing the bubble saves a preference so it is shown only once, and
 * starts a ten-second countdown that dismisses it. Unbinding cancels the countdown and then
 * dismisses the bubble.
 */
package com.kuaishou.merchant.message.chat.base.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.bubble.BubbleBuilder
import app.config3.DimenRes2
import app.config3.DrawableIds
import app.config3.LayoutIds
import app.config3.MerchantCsPrefs
import app.config3.ViewIds
import app.log3.ShopCodebaseLog
import app.resource2.ResourceUtils
import app.rx.SchedulerHolder
import app.util.UrlRouter
import app.util.ViewBinder
import com.google.gson.JsonObject
import com.kwai.library.widget.popup.bubble.BubbleInterface
import com.kwai.library.widget.popup.common.PopupController
import com.kwai.library.widget.popup.common.PopupInterface
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.widget.SafeClickListener
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import merchant.cs.intelligence.CsIntelligenceAuxiliaryStatusManager

class MsgChatAutoAssistPresenter : PresenterV2() {
    private var icon: ImageView? = null
    private var popup: PopupController? = null
    private var countDownJob: Job? = null
    private var customUrl: String? = null
    /**
     * Only "open" or "close" is stored; it is sent as the "type" property when the default URL is
     * opened.
     */
    private var status: String = "open"

    /**
     * Starts true, so a first event with isOpen true leaves the icon as laid out, while one with
     * isOpen false shrinks it and may show the bubble.
     */
    private var expanded: Boolean = true

    override fun doBindView(view: View?) {
        super.doBindView(view)
        icon = ViewBinder.findView(view, ViewIds.auto_assist_icon)
    }

    override fun onBind() {
        super.onBind()

        autoDispose(CsIntelligenceAuxiliaryStatusManager.getInstance().status
            .observeOn(SchedulerHolder.MAIN)
            .subscribe{ info ->
                ShopCodebaseLog.info(TAG, "receive rxBus Event; enable: ${info.isOpen}")

                this.status = if (info.isOpen) "open" else "close"
                updateIcon(info.isOpen)
                // An empty jump URL is stored as null, so the click falls back to the default
                // bottom-sheet URL.
                this.customUrl = info.jumpUrl?.takeUnless { it.isEmpty() }
            }
        )

        icon?.setVisibility(View.VISIBLE)
        icon?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                val param = JsonObject()
                param.addProperty("type", status)
                // With status "open", param renders as {"type":"open"} and is placed in the data
                // query parameter of the default URL.
                val finalUrl = customUrl.takeUnless { it.isNullOrEmpty() } ?:
                    "ksshop://kds/react/bottom_sheet?bundleId=KwaishopCsKrnSessionIntelligenceNoticeApp&componentName=Notice&cornerRadius=16&width=1&height=0.4&data=$param&useActivity=1"
                UrlRouter.openUrl(finalUrl)
            }
        })
    }

    override fun onUnbind() {
        super.onUnbind()
        cancelCountDown()
        dismissBubble()
    }

    private fun updateIcon(isOpen: Boolean) {
        icon?.let {
            val layoutParams = it.layoutParams

            // Repeated events with the same state leave the icon, bubble and timer untouched.
            if (expanded == isOpen) return

            expanded = isOpen
            if (isOpen) {
                layoutParams.width = ResourceUtils.getDimensionPixelSize(DimenRes2.auto_assist_open_width)
                it.setImageDrawable(ResourceUtils.getDrawable(DrawableIds.ic_auto_assist_open))
                dismissBubble()
            } else {
                layoutParams.width = ResourceUtils.getDimensionPixelSize(DimenRes2.auto_assist_close_width)
                it.setImageDrawable(ResourceUtils.getDrawable(DrawableIds.ic_auto_assist_close))
                showBubble()
            }
            // Reassigning the layout params makes the new width take effect.
            it.layoutParams = layoutParams
        }
    }

    private fun showBubble() {
        // The preference is set in onShow, so after one display no later close event shows the
        // bubble again.
        if (!shouldShowTip()) {
            return
        }
        // The popup is nulled on every dismissal, so this only blocks a second bubble while one is
        // still held.
        if (popup?.isShowing() == true) {
            return
        }
        activity?.let {
            // Without an anchor icon no bubble is built and no countdown starts.
            val anchor = icon ?: return
            val builder = BubbleBuilder(it)
            builder.setBubbleStyle(KwaiBubbleOption.BUBBLE_STYLE)
            builder.setAnchorView(anchor)
            builder.setViewCreator { bubblePopup, layoutInflater, viewGroup, bundle ->
                onCreateBubbleView(bubblePopup, layoutInflater, viewGroup, bundle)
            }
            builder.setOnVisibilityListener(object : PopupInterface.OnVisibilityListener {
                override fun onShow(popup: PopupController) {
                    super.onShow(popup)

                    ShopCodebaseLog.info(TAG, "show cs auto assist bubble")
                    saveTipShown()
                }
            })
            builder.setPosition(BubbleInterface.Position.BOTTOM)
            builder.setBubbleMargin(ResourceUtils.dpToPx(12f))
            builder.setArrowMargin(ResourceUtils.dpToPx(8f))
            builder.setArrowVisible(true)
            // The bubble is not cancelable and not canceled by an outside touch, so in this code
            // it ends through the close button, the countdown, a reopened status or unbind.
            builder.setCancelable(false)
            builder.setPassThroughOutsideTouch(true)
            builder.setCanceledOnTouchOutside(false)
            builder.applyDefaultConfig()
            popup = builder.build()
            popup?.show()
            // The countdown starts right after show and is not tied to the close button.
            startCountDown()
        }
    }

    private fun startCountDown() {
        var countDownTime = 10

        // Cancels any earlier countdown, so at most one timer is pending.
        cancelCountDown()

        countDownJob = GlobalScope.launch {
            // Ten passes of a one-second delay give about ten seconds before dismissal.
            while (countDownTime > 0) {
                countDownTime--
                delay(1000L)
            }

            // 倒计时结束，回到主线程关闭气泡
            withContext(Dispatchers.Main) {
                // Runs on the main thread because it touches the popup. If the bubble was already
                // closed, popup is null and this does nothing.
                dismissBubble()
            }
        }
    }

    private fun dismissBubble() {
        popup?.dismiss()
        // Clearing the reference lets the isShowing check in showBubble pass for a later bubble.
        popup = null
    }

    private fun cancelCountDown() {
        countDownJob?.cancel()
        countDownJob = null
    }


    private fun onCreateBubbleView(bubblePopup: PopupController, layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The bubble layout is inflated with viewGroup as the root. The close button is looked up
        // inside the view this returns.
        val bubbleView = layoutInflater.inflate(LayoutIds.auto_assist_bubble, viewGroup)

        // 设置关闭按钮的点击事件
        val closeButton = bubbleView.findViewById<View>(ViewIds.auto_assist_bubble_close)
        closeButton?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(view: View?) {
                ShopCodebaseLog.info(TAG, "click close icon")
                // The pending countdown keeps running. When it ends, it finds popup null and does
                // nothing.
                dismissBubble()
            }
        })
        return bubbleView
    }

    private fun saveTipShown() {
        MerchantCsPrefs.setHasShowBubble(true)
    }

    private fun shouldShowTip(): Boolean {
        // True until saveTipShown has set the preference.
        return !MerchantCsPrefs.hasShowBubble()
    }

    companion object {
        /**
         * Tag used in every log line from this presenter.
         */
        const val TAG = "MsgChatAutoAssistPresenter"

        /** The bubble view of [presenter], for popup callbacks that hold only the presenter. */
        @JvmStatic
        fun createBubbleView(presenter: MsgChatAutoAssistPresenter, popup: PopupController, inflater: LayoutInflater,
                             parent: ViewGroup?, savedState: Bundle?): View =
            presenter.onCreateBubbleView(popup, inflater, parent, savedState)
    }
}
