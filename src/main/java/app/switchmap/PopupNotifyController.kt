/*
 * Ties one popup notification to the show and dismiss signals of its host UI and, for RN view
 * types, to the lifecycle of one page. Callers set an option, a KRN URI whose bundleId and
 * componentName pick out that page, and optional callbacks, then call show. Dialog,
 * popup-controller and bubble callbacks and page lifecycle events all lead either into notifyShow,
 * which tells the visibility listener, or into dismissPopup, which asks PopupManager to remove
 * this controller for the activity. Lifecycle events arrive either over RxBus or through the
 * shared RnLifeCycleRegistry, and unsubscribe detaches from both.
 */
package app.switchmap

import android.app.Activity
import android.content.DialogInterface
import app.activity.ActivityProvider
import app.popup2.PopupVisibilityHelper
import app.registry.ProviderRegistry
import app.scheduler.SchedulerHolder
import app.uri.UriQueryUtils
import com.kuaishou.krn.event.KrnLifeCycleEvent
import com.kuaishou.merchant.core.bubbleview.BubbleLinearLayout
import com.kuaishou.merchant.core.notify.OnVisibilityListener
import com.kuaishou.merchant.core.notify.PopupManager
import com.kuaishou.merchant.core.notify.PopupNotifyOption
import com.kuaishou.merchant.core.notify.PopupNotifyOption.ShowType
import com.kuaishou.merchant.core.notify.PopupNotifyOption.ViewType
import com.kuaishou.merchant.core.notify.RnLifeCycleListener
import com.kuaishou.merchant.core.rxbus.RxBus
import com.kwai.library.widget.popup.common.PopupController
import com.kwai.library.widget.popup.common.PopupInterface
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/**
 * The Activity is held weakly so a pending popup does not keep it alive; once it is collected,
 * dismissPopup does nothing.
 */
class PopupNotifyController(@JvmField val activityRef: WeakReference<Activity>) :
    DialogInterface.OnShowListener,
    DialogInterface.OnDismissListener,
    PopupInterface.OnVisibilityListener,
    BubbleLinearLayout.OnVisibleListener,
    RnLifeCycleListener {

    /**
     * Null until setNotifyOption runs; while it is null, priority and showTypeKey return their
     * fallbacks and setPriority does nothing.
     */
    @JvmField var option: PopupNotifyOption? = null
    /**
     * Filled by setKrnUri and compared against every incoming lifecycle event; it stays null if
     * setKrnUri was never called.
     */
    @JvmField var bundleId: String? = null
    @JvmField var componentName: String? = null
    @JvmField var dismissAction: Runnable? = null
    @JvmField var visibilityListener: OnVisibilityListener? = null
    /**
     * Set only on the RxBus path; an old subscription is disposed before it is replaced, so at
     * most one is live at a time.
     */
    @JvmField var subscription: Disposable? = null

    /**
     * Without an option the priority is Int.MAX_VALUE.
     */
    val priority: Int
        get() = this.option?.priority ?: Int.MAX_VALUE

    val showTypeKey: String
        get() = this.option?.showType?.key ?: "DEFAULT"

    val showType: ShowType?
        get() = this.option?.showType

    fun setNotifyOption(option: PopupNotifyOption) {
        this.option = option
    }

    /**
     * Does nothing when no option is set, because the priority is stored inside the option.
     */
    fun setPriority(priority: Int) {
        this.option?.priority = priority
    }

    /**
     * For example, a URI ending in ?bundleId=shop&componentName=Home gives bundleId shop and
     * componentName Home; a missing parameter becomes null.
     */
    fun setKrnUri(krnUri: String?) {
        val uri = UriQueryUtils.toUri(krnUri)
        this.bundleId = uri.getQueryParameter("bundleId")
        this.componentName = uri.getQueryParameter("componentName")
    }

    fun setDismissAction(dismissAction: Runnable) {
        this.dismissAction = dismissAction
    }

    fun setVisibilityListener(listener: OnVisibilityListener) {
        this.visibilityListener = listener
    }

    /**
     * Only RN popups subscribe to lifecycle events; dismissAction then runs straight away,
     * whatever the view type.
     */
    fun show() {
        StringBuilder().append("show: ").append(option?.showType)
        if (option?.viewType == ViewType.RN) {
            subscribeEvents()
        }
        this.dismissAction?.run()
    }

    fun notifyShow() {
        this.visibilityListener?.onShow()
    }

    // The merchant shop app receives RN lifecycle events over the RxBus; other hosts use the registry.
    fun subscribeEvents() {
        val providerByInterface =
            ProviderRegistry.getProvider(1898062506) as ActivityProvider
        val packageName = providerByInterface.getApplication().packageName
        if (packageName == "com.kuaishou.merchantshop") {
            // Disposing the old subscription first stops repeated calls from stacking event
            // handlers.
            this.subscription?.dispose()
            this.subscription = RxBus.INSTANCE.observe(
                KrnLifeCycleEvent::class.java
            ).observeOn(SchedulerHolder.mainThread)
                .subscribe(Consumer { event ->
                    this.handleEvent(event)
                })
            return
        }

        // addListener ignores duplicates, so calling this twice registers the controller only
        // once.
        RnLifeCycleRegistry.getInstance().addListener(this)
    }

    fun handleEvent(event: KrnLifeCycleEvent?) {
        // Events for any other page are dropped; both bundleId and componentName must equal the
        // values from setKrnUri.
        if (event == null || event.launchModel.bundleId != this.bundleId || event.launchModel.componentName != this.componentName) {
            return
        }

        when (event.eventType) {
            KrnLifeCycleEvent.EventType.Enter -> notifyShow()
            // When a page leaves, fails to load or is destroyed, the popup is removed and stops
            // listening.
            KrnLifeCycleEvent.EventType.Leave, KrnLifeCycleEvent.EventType.LoadFail, KrnLifeCycleEvent.EventType.Destroy -> {
                this.dismissPopup()
                this.unsubscribe()
            }

            else -> {}
        }

    }

    /**
     * Clears both channels, so callers need not know which path subscribeEvents took.
     */
    fun unsubscribe() {
        this.subscription?.dispose()
        this.subscription = null
        RnLifeCycleRegistry.getInstance().removeListener(this)
    }

    override fun onShow(dialog: DialogInterface?) {
        this.notifyShow()
    }

    /**
     * A dialog dismissal removes the popup but, unlike the popup-controller onDismiss below, does
     * not call the visibility listener.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        this.dismissPopup()
    }

    override fun onDiscard(popup: PopupController) {
        PopupVisibilityHelper.addVisibilityListener(this, popup)
    }

    override fun onPending(popup: PopupController) {
        PopupVisibilityHelper.removeVisibilityListener(this, popup)
    }

    override fun onShowAfterAnim(popup: PopupController) {
        PopupVisibilityHelper.detachVisibilityListener(this, popup)
    }

    override fun onDismissBeforeAnim(popup: PopupController, reason: Int) {
        PopupVisibilityHelper.notifyVisibilityHidden(this, popup, reason)
    }

    override fun onShow(popup: PopupController) {
        this.notifyShow()
    }

    /**
     * The listener hears of the dismissal before the popup is removed from PopupManager.
     */
    override fun onDismiss(popup: PopupController, reason: Int) {
        this.visibilityListener?.onDismiss()
        this.dismissPopup()
    }

    /**
     * A visible bubble notifies the listener; a hidden one removes the popup.
     */
    override fun onVisibleChange(visible: Boolean) {
        if (visible) {
            notifyShow()
        } else {
            dismissPopup()
        }


    }

    override fun onEnter(krnUri: String) {
        StringBuilder().append("onLeave: ").append(krnUri)
        // This does the same job for the registry path as the Enter branch in handleEvent.
        if (this.matchesKrnUri(krnUri)) {
            notifyShow()
        }

    }

    override fun onLeave(krnUri: String) {
        StringBuilder().append("onLeave: ").append(krnUri)
        if (this.matchesKrnUri(krnUri)) {
            this.dismissPopup()
            this.unsubscribe()
        }
    }

    override fun onLoadFailed(krnUri: String) {
        StringBuilder().append("onLoadFailed: ").append(krnUri)
        if (this.matchesKrnUri(krnUri)) {
            this.dismissPopup()
            this.unsubscribe()
        }
    }

    /**
     * This is an exact string match: with bundleId a and componentName b, only
     * bundleId=a&componentName=b matches, so reordered or extra parameters do not.
     */
    fun matchesKrnUri(krnUri: String): Boolean =
        krnUri == "bundleId=" + this.bundleId + "&componentName=" + this.componentName

    /**
     * PopupManager removes the notify by this controller instance.
     */
    fun dismissPopup() {
        this.activityRef.get()?.let { activity ->
            PopupManager.getInstance().removeNotify(activity, this)
        }


    }
}
