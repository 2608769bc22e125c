/*
 * Waits three seconds on RxJava's single-thread scheduler, then fetches message bubbles. When the
 * response holds at least one bubble, the first is shown either anchored to a view in the activity
 * or through a registered display service. Both schedule methods are gated by the
 * "messageV2Bubble" switch, which defaults to false. They share scheduledTask, so a new request
 * cancels any pending one and only the latest delayed fetch runs. dismissBubble cancels the
 * pending fetch and hides the bubble through the shared singleton.
 */
package app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.kuaishou.merchant.core.MessageBubbleSingleTon
import com.kuaishou.merchant.core.model.MessageBubbleInfo
import com.kuaishou.merchant.core.network.model.BaseDataBean
import com.kwai.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.config2.SwitchConfigManagerImpl
import app.service2.ServiceRegistry
import api.config.CustomerServiceApi
import network.ApiServiceFactory as MerchantNetworkUtil
import presenter.BasePresenter
import java.util.concurrent.TimeUnit

/**
 * 消息气泡控制器
 */
class MessageBubbleController : BasePresenter() {

    /**
     * Holds the handle of the latest delayed task. It is replaced on each schedule call and never
     * reset to null.
     */
    @JvmField
    var scheduledTask: Disposable? = null

    fun scheduleShowBubbleAt(activity: Activity, @IdRes leftViewId: Int, rightView: ViewGroup?) {
        if (PatchProxy.isSupport(MessageBubbleController::class.java) &&
            PatchProxy.applyVoidThreeRefs(activity, leftViewId, rightView, this, MessageBubbleController::class.java, "1")
        ) {
            return
        }
        // When the switch is off, nothing is scheduled and any earlier pending task is left
        // running.
        if (!SwitchConfigManagerImpl.getInstance().getBooleanValue("messageV2Bubble", false)) {
            return
        }
        if (scheduledTask != null) {
            scheduledTask?.dispose()
        }
        // The returned Disposable lets a later call cancel this run before its three-second delay
        // ends.
        scheduledTask = Schedulers.single().scheduleDirect(ShowBubbleTask(activity, leftViewId, rightView), 3, TimeUnit.SECONDS)
    }

    fun scheduleShowBubble(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, MessageBubbleController::class.java, "2")) {
            return
        }
        if (!SwitchConfigManagerImpl.getInstance().getBooleanValue("messageV2Bubble", false)) {
            return
        }
        if (scheduledTask != null) {
            scheduledTask?.dispose()
        }
        // This shares the field with scheduleShowBubbleAt, so scheduling either kind cancels a
        // pending task of the other kind.
        scheduledTask = Schedulers.single().scheduleDirect(ShowBubbleDirectTask(activity), 3, TimeUnit.SECONDS)
    }

    /**
     * 隐藏气泡
     */
    fun dismissBubble() {
        if (PatchProxy.applyVoid(null, this, MessageBubbleController::class.java, "3")) {
            return
        }
        // This also cancels a show still pending in scheduledTask.
        scheduledTask?.dispose()
        MessageBubbleSingleTon.getInstance().dismissBubble()
    }

    /**
     * The anchor view is looked up by viewId when the task runs, not when it is scheduled, so it
     * must exist by then.
     */
    class ShowBubbleTask(private val activity: Activity, private val viewId: Int, private val group: ViewGroup?) : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, ShowBubbleTask::class.java, "1")) {
                return
            }
            // A failed request reaches the empty error consumer, so no bubble shows and nothing
            // retries.
            MerchantNetworkUtil.createService(CustomerServiceApi::class.java)
                .fetchMessageBubble()
                .subscribe(object : Consumer<BaseDataBean<MessageBubbleInfo>> {

                    override fun accept(messageBubbleInfoBaseDataBean: BaseDataBean<MessageBubbleInfo>) {
                        if (PatchProxy.applyVoidOneRefs(messageBubbleInfoBaseDataBean, this, javaClass, "1")) {
                            return
                        }
                        // A bubble shows only if the response has data with a non-empty list and
                        // the view exists and is VISIBLE. Otherwise the response is dropped
                        // silently. Only the first list entry is used.
                        messageBubbleInfoBaseDataBean.data?.takeIf {
                            it.bubbleInfoDto.isNotEmpty()
                        }?.let { bubbleInfo ->
                            activity.findViewById<View>(viewId)?.takeIf {
                                it.visibility == View.VISIBLE
                            }?.let {
                                MessageBubbleSingleTon.getInstance().showMessageBubble(
                                    bubbleInfo.bubbleInfoDto[0],
                                    activity,
                                    it,
                                    0,
                                    group
                                )
                            }
                        }
                    }
                }, Consumer<Throwable> { })
        }
    }

    /**
     * Instead of anchoring to a view, this hands the first bubble to a display service taken from
     * ServiceRegistry.
     */
    class ShowBubbleDirectTask(private val activity: Activity) : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, ShowBubbleDirectTask::class.java, "1")) {
                return
            }
            MerchantNetworkUtil.createService(CustomerServiceApi::class.java)
                .fetchMessageBubble()
                .subscribe(object : Consumer<BaseDataBean<MessageBubbleInfo>> {

                    override fun accept(messageBubbleInfoBaseDataBean: BaseDataBean<MessageBubbleInfo>) {
                        if (PatchProxy.applyVoidOneRefs(messageBubbleInfoBaseDataBean, this, javaClass, "1")) {
                            return
                        }
                        messageBubbleInfoBaseDataBean.data?.takeIf {
                            it.bubbleInfoDto.isNotEmpty()
                        }?.let {
                            it.bubbleInfoDto[0]
                            // 按服务ID获取气泡展示服务
                            val bubbleDisplayListener: Any? = ServiceRegistry.getService(-1181079438)
                            (bubbleDisplayListener as BubbleDisplayListener).showBubble(activity, it.bubbleInfoDto[0])
                        }
                    }
                }, Consumer<Throwable> { })
        }
    }

}
