/*
 * Keeps at most one ReminderSlideView open and collapses it when the owning fragment's page
 * selection changes or the fragment pauses. The constructor stores the page-select subscription,
 * which cancelSubscription can dispose, and follows lifecycle events until DESTROY; with no
 * fragment, neither subscription exists. attachSlideView closes the previous row before
 * remembering the new one.
 */
package com.kuaishou.merchant.message.home.conversation.presenter.slide

import androidx.annotation.MainThread
import com.kuaishou.merchant.core.mvp.fragment.BaseFragment
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.disposables.Disposable
import app.log3.ShopCodebaseLog

class ReminderSlideHelper constructor(fragment: BaseFragment? = null) {

    companion object {
        const val TAG = "ReminderSlideHelper"
    }

    private var currentSlideView: ReminderSlideView? = null
    private var subscription: Disposable? = null

    init {
        // Any emission, true or false, closes the open row.
        subscription = fragment?.observePageSelectChanged()?.subscribe(
                fun(b: Boolean) {
                    dismiss(true)
                })

        fragment?.lifecycle()
                ?.takeUntil(fun(event: FragmentEvent): Boolean {
                    ShopCodebaseLog.info(TAG, "event ${event.name}")
                    return event == FragmentEvent.DESTROY
                })
                ?.filter(fun(event: FragmentEvent): Boolean = event == FragmentEvent.PAUSE)
                ?.subscribe(
                        fun(event: FragmentEvent) {
                            dismiss(true)
                        },
                        fun(e: Throwable) {
                            ShopCodebaseLog.error(TAG, "observer fragment lifecycle error", e)
                        })
    }

    fun attachSlideView(slideView: ReminderSlideView) {
        ShopCodebaseLog.info(TAG, "onSlide")
        // Sliding the same row again keeps it open instead of resetting it.
        if (currentSlideView == slideView) return
        dismiss(true)
        currentSlideView = slideView
    }

    fun cancelSubscription() {
        subscription?.let {
            if (it.isDisposed.not())
                it.dispose()
        }
    }

    @MainThread
    fun detachSlideView(slideView: ReminderSlideView) {
        // Only the current row is closed; detaching any other row leaves the open one alone.
        if (slideView == currentSlideView) {
            dismiss(true)
        }
    }

    private fun dismiss(isAnimation: Boolean) {
        // Clears the reference before resetting, so afterwards the helper holds no row; with no
        // current row, nothing happens.
        currentSlideView.let {
            currentSlideView = null
            it?.reset(isAnimation)
        }
    }
}
