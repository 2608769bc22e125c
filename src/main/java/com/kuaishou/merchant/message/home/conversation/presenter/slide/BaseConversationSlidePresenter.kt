/*
 * Drives one conversation row that slides sideways to reveal a close target; tapping the target
 * asks the server to close the conversation, then refreshes the list. bindViews finds the slide
 * view and the target, onBindEvents wires the slide and reset listeners, and injectFields pulls in
 * the shared slide helper, the conversation, the sub-business string and the list fragment. When a
 * row starts sliding, it is registered with the ReminderSlideHelper so that only one row stays
 * open. Unbinding and pausing collapse or cancel that state.
 */
package com.kuaishou.merchant.message.home.conversation.presenter.slide

import android.view.View
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment
import com.kuaishou.merchant.message.home.data.QConversation
import com.kuaishou.merchant.message.network.request.CloseConversationRequest
import com.kuaishou.merchant.message.network.request.CloseConversationResponse
import com.kwai.imsdk.KwaiConversation
import com.kwai.library.widget.popup.toast.KSToast
import com.kwai.library.widget.scrollview.HorizontalSlideView
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.retrofit.consumer.ResponseConsumer
import com.velbeno.retrofit.model.KwaiException
import io.reactivex.Observable
import app.log3.ShopCodebaseLog
import merchant.message.api.MessageApi
import network.NetworkUtils2
import app.registry.ProviderRegistry
import app.config3.ContextRes
import app.config3.ViewIds
import schedulers.SchedulerHolder
import app.util.ViewBinder

open class BaseConversationSlidePresenter : PresenterV2() {

    companion object {
        const val TAG = "BaseConversationSlidePresenter"
    }

    /**
     * Both views stay null until bindViews runs, so every use of them goes through a safe call.
     */
    var slideView: ReminderSlideView? = null
    var targetView: View? = null
    var slideHelper: ReminderSlideHelper? = null
    /**
     * These lateinit fields are set only in injectFields; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mConversation: KwaiConversation
    lateinit var subBiz: String
    lateinit var mFragment: RecyclerFragment<QConversation>
    override fun bindViews(rootView: View?) {
        super.bindViews(rootView)
        slideView = ViewBinder.findView(rootView, ViewIds.slideViewId) as ReminderSlideView?
        targetView = ViewBinder.findView(rootView, ViewIds.targetViewId)
        ViewBinder.bindClickListener(targetView, { onClickRemove() }, ViewIds.targetViewId)
    }

    override fun onBindEvents() {
        super.onBindEvents()
        slideView?.setOnSlideListener { slider -> onSlide(slider) }
        slideView?.setOnResetListener { showView() }
        slideView?.setOffsetDelta(0.33f)
    }

    override fun injectFields () {
        super.injectFields()
        slideHelper = inject(ReminderSlideHelper::class.java)
        mConversation = inject(KwaiConversation::class.java)
        subBiz = inject("SUBBIZ")
        mFragment = inject("MESSAGE_CONVERSATION_FRAGMENT")
    }

    /**
     * Restores the target and snaps the row closed without animation before detaching it from the
     * helper, so the next bind starts from a closed row.
     */
    override fun onUnbind() {
        showView()
        slideView?.reset(false)
        slideView?.let { slideHelper?.detachSlideView(it) }
    }

    /**
     * cancelSubscription disposes the helper's page-select subscription; since the helper is
     * injected, this stops page-switch dismissal for every presenter sharing it.
     */
    override fun onPause() {
        slideView?.smoothScrollBy(0, 0)
        slideHelper?.cancelSubscription()
    }

    fun onSlide(view: HorizontalSlideView) {
        ShopCodebaseLog.info(TAG, "onSlide")
        // The cast assumes the slid view is a ReminderSlideView; any other HorizontalSlideView
        // throws ClassCastException.
        slideHelper?.attachSlideView(view as ReminderSlideView)
    }

    fun showView() {
        targetView?.visibility = View.VISIBLE
    }

    /**
     * Maps the server result to (true, errorMsg) only when result is 1, else (false, errorMsg); a
     * target of "123" sends 123L, while a non-numeric target like "abc" sends null.
     */
    fun getCloseObservable(): Observable<Pair<Boolean, String>> {
        // The registry resolves MessageApi by its numeric id
        return (ProviderRegistry.getProvider(1785634953) as MessageApi)
                .closeConversation(
                        CloseConversationRequest(mConversation.target.toLongOrNull())
                )
                .observeOn(SchedulerHolder.io)
                .map(ResponseConsumer())
                .map(fun(response: CloseConversationResponse): Pair<Boolean, String> {
                    return Pair(response.result == 1, response.errorMsg)
                })
    }

    fun onClickRemove() {
        // When offline, only the error toast is shown and no request is made.
        if (NetworkUtils2.isNetworkAvailable(activity).not()) {
            KSToast.makeWithText(ContextRes.errorTextRes, "网络连接错误，请检查网络设置")
            return
        }

        // Both the success and error branches reset the row with animation and refresh the
        // fragment, so the list is reloaded whatever the outcome; addDisposable ties the request
        // to the presenter.
        addDisposable(getCloseObservable()
                .observeOn(SchedulerHolder.main)
                .subscribe(
                        fun(result: Pair<Boolean, String>) {
                            if (result.first) {
                                KSToast.makeWithText(ContextRes.successTextRes, "已关闭会话")
                            } else {
                                KSToast.makeWithText(ContextRes.errorTextRes, result.second)
                            }
                            slideView?.reset(true)
                            mFragment.refresh()
                        },
                        fun(e: Throwable) {
                            // Prefers the server's message from a KwaiException; any other error
                            // shows the fixed failure text.
                            KSToast.makeWithText(ContextRes.errorTextRes, (e as? KwaiException)?.mErrorMessage ?: "关闭会话失败")
                            slideView?.reset(true)
                            mFragment.refresh()
                        }
                ))
    }
}
