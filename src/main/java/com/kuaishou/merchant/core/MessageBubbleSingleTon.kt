/*
 * Builds and shows one message bubble popup anchored to a view, and records its show and click
 * events in local stats and through a remote report call. showMessageBubble sets up a bubble
 * builder with a view factory, placement values and listeners, then hands a PopupNotifyController
 * to PopupManager. The built bubble is shown only when that controller's dismiss action runs,
 * which swaps it into the shared popup field. Every caller shares that field and the paused and
 * locked flags through the single instance, so pause, resume and unlock decide when tryDismiss may
 * show the held bubble again. Clicks on the action or close button clear the field through
 * dismissBubble.
 */
package com.kuaishou.merchant.core

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import app.resource2.ResourceUtils
import app.util.StatLogger2
import app.util.UrlRouter
import app.NoOpClickListener
import api.config.CustomerServiceApi
import api.config.NetworkUtils2
import app.switchmap.PopupNotifyController
import com.facebook.drawee.backends.pipeline.Fresco
import com.kuaishou.merchant.core.model.BubbleInfo
import com.kuaishou.merchant.core.network.model.BaseDataBean
import com.kuaishou.merchant.core.notify.OnVisibilityListener
import com.kuaishou.merchant.core.notify.PopupManager
import com.kuaishou.merchant.core.notify.PopupNotifyOption
import com.kwai.library.widget.popup.bubble.BubbleInterface
import com.kwai.library.widget.popup.common.PopupController
import com.kwai.library.widget.popup.common.PopupInterface
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption
import app.screen.ScreenUtils
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import app.ui.BubbleBuilder

/**
 * One instance is created lazily by getInstance and then reused, and the private constructor stops
 * other code from creating more.
 */
class MessageBubbleSingleTon private constructor() {

    /**
     * Holds the bubble in use. The dismiss action in showMessageBubble replaces it, and
     * dismissBubble clears it.
     */
    private var popup: PopupController? = null
    /**
     * pause sets this and resume clears it. While it is true, tryDismiss returns without showing
     * anything.
     */
    private var paused = false
    /**
     * While this is true, tryDismiss returns early. unlock clears it and then retries tryDismiss.
     */
    private var locked = false

    @SuppressLint("ResourceAsColor")
    fun showMessageBubble(
        bubbleInfo: BubbleInfo,
        activity: Activity,
        anchorView: View,
        position: Int,
        container: ViewGroup?
    ) {
        // The controller holds the activity only through a WeakReference.
        val popupController = PopupNotifyController(WeakReference<Activity>(activity)).apply {
            val builder = createBubbleBuilder(activity, anchorView)
            // The factory gets this controller and builds the bubble's views only when the popup
            // asks createView for them.
            builder.setCustomerViewFactory(
                BubbleViewFactory(
                    position,
                    bubbleInfo,
                    this, container, activity
                )
            )
            setVisibilityListener(object : OnVisibilityListener {
                override fun onShow() {
                    // A show is logged locally first and then reported remotely with EVENT_SHOW
                    // (3) as the event type.
                    reportNotice(bubbleInfo.messageId, bubbleInfo.messageType)
                    reportShowRemote(EVENT_SHOW, bubbleInfo.messageType, bubbleInfo.messageId)
                }
            })
            builder.setUseDefaultPopupChangeAnimator(this)
            builder.applyDefaultStyle()

            // POSITION_BOTTOM (0) gets a -6dp radius, a 21dp length and a -13dp x offset. Any
            // other value, including POSITION_TOP (1), takes the top branch with a 12dp length. In
            // both branches, attachTo is skipped when container is null.
            if (position == POSITION_BOTTOM) {
                builder.setBubbleInterface(BubbleInterface.Position.BOTTOM)
                // Multiplying by 1.0f turns the int dp values into floats for dip2px.
                builder.setRadius(ResourceUtils.dip2px(-6 * 1.0f))
                builder.setLength(ResourceUtils.dip2px(21 * 1.0f))
                builder.setOffsetX(ResourceUtils.dip2px(-13 * 1.0f))
                container?.let {
                    builder.attachTo(
                        it
                    )
                }
            } else {
                builder.setBubbleInterface(BubbleInterface.Position.TOP)
                builder.setLength(ResourceUtils.dip2px(12 * 1.0f))
                container?.let {
                    builder.attachTo(
                        it
                    )
                }
            }
            builder.setMaskEnabled(true)
            "createMessageBubble: " + ScreenUtils.getStatusBarHeight(activity)
            builder.setShowAnimEnabled(false)
            builder.setAlwaysTriggerOnPopupChange(true)
            builder.setDismissAnimEnabled(false)
            // The margin equals the status bar height, read from the activity while the bubble is
            // built.
            builder.setMargin(ScreenUtils.getStatusBarHeight(activity))
            builder.enterFromUserToActivityStack()

            // buildInstance only creates the bubble. It stays hidden until the dismiss action
            // below runs.
            val bubble = builder.buildInstance()
            setDismissAction(object : Runnable {
                override fun run() {
                    // The earlier bubble is dismissed before the new one is shown and stored, so
                    // the field ends up holding the newest bubble. If buildInstance returned null,
                    // popup becomes null.
                    popup?.dismiss()
                    bubble?.show()
                    popup = bubble
                }
            })
            // The request is set before showNotify below, so PopupManager receives the controller
            // with its request already set.
            setNotifyOption(
                PopupNotifyOption(
                    0, PopupNotifyOption.ViewType.NATIVE,
                    PopupNotifyOption.ShowType.MESSAGE_BUBBLE
                )
            )
            // The controller reaches PopupManager with its dismiss action and notify option
            // already set. No other code in this class runs the dismiss action.
            PopupManager.getInstance().showNotify(activity, this)
        }
    }

    /**
     * The result of setAnchorView is cast back to BubbleBuilder so the BubbleBuilder setters used
     * in showMessageBubble can be called on it.
     */
    private fun createBubbleBuilder(activity: Activity, anchorView: View): BubbleBuilder =
        BubbleBuilder(activity)
            .setOption(KwaiBubbleOption.DEFAULT)
            .setAnchorView(anchorView) as BubbleBuilder

    // Shows the current bubble again unless it is paused or locked.
    fun tryDismiss() {
        if (paused || locked) {
            return
        }
        // Does nothing when no bubble is held.
        popup?.show()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        // Resuming retries the show at once, but the locked flag can still block it.
        tryDismiss()
    }

    fun unlock() {
        locked = false
        tryDismiss()
    }

    fun dismissBubble() {
        // The bubble is dismissed before its reference is dropped, so a later tryDismiss has
        // nothing to show.
        popup?.dismiss()
        popup = null
    }

    private fun getLayoutRes(position: Int): Int {
        // Any position other than 0 or 1 maps to 0.
        val layoutRes = when (position) {
            POSITION_BOTTOM -> R.layout.asc_bubble_bottom
            POSITION_TOP -> R.layout.asc_bubble_top
            else -> 0
        }
        return layoutRes
    }

    /**
     * This is an inner class so its click listeners can reach dismissBubble and the report methods
     * of the singleton.
     */
    private inner class BubbleViewFactory(
        val position: Int,
        val bubbleInfo: BubbleInfo,
        val popupNotify: PopupNotifyController,
        val container: ViewGroup?,
        val activity: Activity
    ) : PopupInterface.ViewFactory {

        override fun createView(
            popup: PopupController,
            inflater: LayoutInflater,
            container: ViewGroup,
            savedInstanceState: Bundle?
        ): View {
            val layoutRes = getLayoutRes(position)
            // Passing container as root attaches the layout and returns container itself, so the
            // lookups below search the whole container.
            val view = inflater.inflate(layoutRes, container)
            val imageView = view.findViewById<KwaiImageView>(R.id.bubble_view_icon)
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(bubbleInfo.iconUrl)
                .setAutoPlayAnimations(true)
                .build()
            val bubbleViewActionParent = view.findViewById<View>(R.id.bubble_view_action_parent)
            val bubbleViewTitle = view.findViewById<View>(R.id.message_bubble_title)
            val bubbleViewMessage = view.findViewById<View>(R.id.message_bubble_detail)
            val bubbleBtn = view.findViewById<TextView>(R.id.bubble_view_action)
            val bubbleViewClose = view.findViewById<KwaiImageView>(R.id.bubble_view_close)

            // Setting a no-op listener makes the bubble body clickable without giving it an
            // action.
            bubbleViewActionParent?.setOnClickListener(
                NoOpClickListener.instance
            )

            // Status 0 keeps the layout defaults. Status 1 gets the default background and a 56dp
            // icon. Status 2, or any other value, gets a 56dp icon and the transparent background.
            if (bubbleInfo.upgradeStyle == UpgradeStyle.POSITIVE.status) {
                bubbleViewActionParent?.setBackgroundResource(R.drawable.asc_bubble_default_bg)
            }
            // Any style other than OLDSTYLE (status 0) makes the icon 56dp square. The transparent
            // background in this block is not applied to POSITIVE, which keeps its own background.
            if (bubbleInfo.upgradeStyle != UpgradeStyle.OLDSTYLE.status) {
                if (imageView != null) {
                    val layoutParams = imageView.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = ScreenUtils.dpToPx(view.context, 56.0f)
                        layoutParams.width = ScreenUtils.dpToPx(view.context, 56.0f)
                        imageView.layoutParams = layoutParams
                    }
                }
                if (bubbleInfo.upgradeStyle != UpgradeStyle.POSITIVE.status) {
                    bubbleViewActionParent?.setBackgroundResource(R.drawable.asc_bubble_transparency_bg)
                }
            }
            // These views are asserted non-null here and cast directly, so both bubble layouts
            // must contain the icon, title, detail, action and close views.
            imageView!!.setController(controller)
            (bubbleViewTitle as TextView).text = bubbleInfo.title
            (bubbleViewMessage as TextView).text = bubbleInfo.content
            bubbleBtn!!.text = bubbleInfo.actionPoint
            bubbleBtn!!.setOnClickListener(ActionClickListener())
            bubbleViewClose!!.setImageURI("https://images.example/bubble/close.webp")
            bubbleViewClose!!.setOnClickListener(CloseClickListener())
            return view
        }

        private inner class ActionClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                // An action click logs locally, reports remotely with CLICK_TYPE_ACTION (1) as the
                // event type, opens the bubble's url and then dismisses the bubble.
                reportClick(CLICK_TYPE_ACTION, bubbleInfo.messageId, bubbleInfo.messageType)
                reportShowRemote(CLICK_TYPE_ACTION, bubbleInfo.messageType, bubbleInfo.messageId)
                UrlRouter.openUrl(bubbleInfo.url)
                dismissBubble()
            }
        }

        private inner class CloseClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                // A close click is logged only locally, and no remote report is sent.
                reportClick(CLICK_TYPE_CLOSE, bubbleInfo.messageId, bubbleInfo.messageType)
                dismissBubble()
            }
        }
    }

    private fun reportClick(clickType: Int, messageId: String, scenesType: String) {
        val params = mapOf(
            "click_type" to clickType, "msg_id" to messageId,
            "scenes_type" to scenesType
        )
        StatLogger2.logClick(
            "SELLER_HOME_PAGE",
            "NOTICE_POPUP",
            params
        )
    }

    private fun reportShowRemote(eventType: Int, messageCate: String?, infoId: String?) {
        // The outcome goes only to the two logging consumers below, and nothing is returned to the
        // caller.
        NetworkUtils2.getService(CustomerServiceApi::class.java).reportBubbleEvent(
            eventType,
            messageCate,
            infoId
        )
            .subscribe(
                ReportResponseConsumer,
                ReportErrorConsumer
            )
    }

    private fun reportNotice(messageId: String?, scenesType: String?) {
        val params = mapOf(
            "msg_id" to messageId,
            "scenes_type" to scenesType
        )
        StatLogger2.logShow(
            "SELLER_HOME_PAGE",
            "NOTICE_POPUP",
            params
        )
    }

    internal object ReportResponseConsumer : Consumer<BaseDataBean<String>> {
        override fun accept(response: BaseDataBean<String>?) {
            // A null response, or any result other than 1 such as 0, logs a warning.
            if (response?.result != 1) {
                ShopCodebaseLog.warn("MessageNotifyHelper", "Message Bubble report request error")
            }
        }
    }

    internal object ReportErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            // A null throwable is logged with a null message.
            ShopErrorLog.logFormatted("MessageNotifyHelper:", "update notify info request error", throwable?.message)
        }
    }

    /**
     * Each status is compared with bubbleInfo.upgradeStyle in createView.
     */
    internal enum class UpgradeStyle(val status: Int) {
        OLDSTYLE(0), POSITIVE(1), NEGATIVE(2)
    }

    companion object {
        const val TAG = "MessageBubbleHelper"
        const val POSITION_BOTTOM = 0
        const val POSITION_TOP = 1
        const val EVENT_SHOW = 3
        const val PRIORITY_DEFAULT = 1
        const val CLICK_TYPE_CLOSE = 0
        const val CLICK_TYPE_ACTION = 1
        /**
         * Kept in the companion, so all calls to getInstance get the same object.
         */
        private var instance: MessageBubbleSingleTon? = null
        fun getInstance(): MessageBubbleSingleTon {
            // ensureInstance sets instance whenever it is null, so the value returned here is
            // never null.
            return ensureInstance()!!
        }

        private fun ensureInstance(): MessageBubbleSingleTon? {
            if (instance == null) {
                setInstance(MessageBubbleSingleTon())
            }
            return instance
        }

        private fun setInstance(instance: MessageBubbleSingleTon) {
            Companion.instance = instance
        }
    }
}
