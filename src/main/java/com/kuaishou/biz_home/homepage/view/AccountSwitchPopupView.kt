/*
 * Shows a full-width account list that slides down from above while fading in, and slides back up
 * while fading out when dismissed. A SwitchUserViewModel2 scoped to the host FragmentActivity
 * supplies the user list. On each list change, UserInfoObserver rebuilds one AccountSwitchItemView
 * per profile, and each row marks itself checked, starts the hide animation and then switches
 * users when tapped. The enclosing window calls show with a vertical offset and registers a
 * collapse listener, which the hide animator notifies when it starts and when it ends.
 */
package com.kuaishou.biz_home.homepage.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.collections2.MapUtils
import app.util.StatLogger2

import com.kuaishou.biz_home.homepage.vm.SwitchUserViewModel2
import com.kuaishou.merchant.core.model.KSMUserProfileInfo

import utils.ScreenUtils

import res.LayoutIds
import res.ViewIds

class AccountSwitchPopupView : LinearLayout {

    companion object {
        const val stateHidden = 0
        const val stateShown = 1
        /**
         * Shared by both animators and by the delayed user switch after a row tap, so the switch
         * starts once the slide-up has finished.
         */
        const val animationDuration = 200L
    }

    private var showAnimator: AnimatorSet
    private var hideAnimator: AnimatorSet

    /**
     * Multiplied by the root's measured height, so the hidden position is one full height above
     * where the root rests.
     */
    private val collapseOffset = -1
    private var animating = false
    /**
     * Called with stateHidden when the hide animation starts and with stateShown when it ends; the
     * show animation reports nothing.
     */
    private var collapseListener: ((newState: Int) -> Unit)? = null
    lateinit var viewModel: SwitchUserViewModel2

    /**
     * The row currently drawn with the checked icon; it is replaced on each list rebuild and on
     * each row tap.
     */
    private var selectedItem: AccountSwitchItemView? = null
    private val userInfoObserver = UserInfoObserver<Any>(this, context)

    constructor(context: Context) : super(context) {
        inflate(context, LayoutIds.account_switch_popup_view, this)

        showAnimator = createShowAnimator()
        hideAnimator = createHideAnimator()

        setOnClickListener {
            hideWithAnimation()
        }

        // The view model is shared with the host activity, so the context must be a
        // FragmentActivity or this cast throws.
        viewModel = ViewModelProvider(context as FragmentActivity, ViewModelProvider.NewInstanceFactory())
            .get(SwitchUserViewModel2::class.java)
        (findCachedView(ViewIds.container_root) as LinearLayout).setOnClickListener {
            hideWithAnimation()
        }

        (findCachedView(ViewIds.account_add_text) as TextView).setOnClickListener {
            viewModel.closeSwitchPage()
            trackSwitch(2)
        }
        observeUserInfos()
        fetchUserInfo()
    }

    class UserInfoObserver<T>(
        private val popupView: AccountSwitchPopupView,
        private val context: Context
    ) : Observer<List<KSMUserProfileInfo>?> {

        /**
         * Handles taps on one row: it moves the check to that row, starts the hide animation,
         * switches users once animationDuration has passed, and logs a type 1 switch event.
         */
        class AccountItemClickListener(
            private val item: AccountSwitchItemView,
            private val info: KSMUserProfileInfo,
            private val observer: UserInfoObserver<*>
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                observer.popupView.updateSelectedItem(item)
                observer.popupView.hideWithAnimation()
                // Handler() binds to the looper of the thread running onClick, which for a click
                // is the main thread.
                Handler().postDelayed({
                    observer.popupView.viewModel.switchUser(observer.context as Activity, info)
                }, animationDuration)
                observer.popupView.trackSwitch(1)
            }

        }

        /**
         * Clears the rows and rebuilds them on every emission, so no row survives a list change. A
         * null list leaves the container empty with a count of zero, which keeps the add-account
         * text visible.
         */
        override fun onChanged(t: List<KSMUserProfileInfo>?) {
            val contentLayout = popupView.findCachedView(ViewIds.account_container) as LinearLayout
            contentLayout.removeAllViews()
            if (t != null) {
                val iterator = t.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    val item = AccountSwitchItemView(context)
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // A true result from bindProfileInfo marks the row as selected; if several
                    // rows return true, the last one wins.
                    if (item.bindProfileInfo(info)) {
                        popupView.selectedItem = item
                    }
                    item.setOnClickListener(AccountItemClickListener(item, info, this))
                    (popupView.findCachedView(ViewIds.account_container) as LinearLayout)
                        .addView(item, lp)
                }
            }
            val itemCount =
                (popupView.findCachedView(ViewIds.account_container) as LinearLayout).childCount
            // At most five accounts can be logged in at the same time
            val reachLimit = itemCount >= 5
            (popupView.findCachedView(ViewIds.account_add_text) as TextView)
                .visibility = if (reachLimit) {
                View.GONE
            } else {
                View.VISIBLE
            }
            (popupView.findCachedView(ViewIds.account_limit_tips) as TextView)
                .visibility = if (reachLimit) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * type is 1 when a listed account is tapped and 2 when the add-account text is tapped; the
     * count falls back to 0 while the list has no value.
     */
    private fun trackSwitch(type: Int) {
        val totalUserCount = viewModel.userList.value?.size ?: 0
        StatLogger2.logEventWithMap(
            "SELLER_HOME_PAGE", "SWITCH_ACCOUNT",
            MapUtils.mapOf(
                "switch_account_type" to type,
                "simultaneous_login_quantity" to totalUserCount
            )
        )
    }

    fun hideWithAnimation() {
        hideAnimator.start()
    }

    /**
     * popupY becomes top padding, so the list starts below the anchor while this view fills the
     * window; the list reload is requested before the animation starts.
     */
    fun show(popupY: Int) {
        viewModel.loadUserList()
        showAnimator.start()
        setPadding(0, popupY, 0, 0)
    }

    /**
     * Slides container_root up by its full height and fades the scroll view out, both linearly
     * over animationDuration.
     */
    private fun createHideAnimator(): AnimatorSet {
        return AnimatorSet().apply {
            val popupAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                setTarget(findCachedView(ViewIds.container_root) as LinearLayout)
                // Example: with a measuredHeight of 400 and a fraction of 0.25, translationY is -1
                // * 0.25 * 400 = -100, reaching -400 at the end.
                addUpdateListener {
                    (findCachedView(ViewIds.container_root) as LinearLayout).translationY =
                        collapseOffset * it.animatedFraction * (findCachedView(ViewIds.container_root) as LinearLayout).measuredHeight
                }
            }
            val recyclerAnimator = ObjectAnimator.ofFloat(
                findCachedView(ViewIds.account_scroll_view), View.ALPHA, 1f, 0f
            )
            playTogether(popupAnimator, recyclerAnimator)
            duration = animationDuration
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    collapseListener?.invoke(stateHidden)
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    collapseListener?.invoke(stateShown)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancelled animation still reports stateShown, so the window dismisses
                    // itself just as it does after a normal end.
                    onAnimationEnd(animation)
                }
            })
        }
    }

    /**
     * Mirrors the hide animator: the root slides from one height above back to its resting place
     * while the scroll view fades in.
     */
    private fun createShowAnimator(): AnimatorSet {
        return AnimatorSet().apply {
            val popupAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                setTarget(findCachedView(ViewIds.container_root) as LinearLayout)
                // Example: with a height of 400 and a fraction of 0.25, translationY is -1 * 0.75
                // * 400 = -300, ending at 0.
                addUpdateListener {
                    (findCachedView(ViewIds.container_root) as LinearLayout).translationY =
                        collapseOffset * (1 - it.animatedFraction) * (findCachedView(ViewIds.container_root) as LinearLayout).measuredHeight
                }
            }
            val recyclerAnimator = ObjectAnimator.ofFloat(
                findCachedView(ViewIds.account_scroll_view), View.ALPHA, 0f, 1f
            )
            playTogether(popupAnimator, recyclerAnimator)
            duration = animationDuration
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    // Every opening starts with the list scrolled back to the top.
                    scrollToTop()
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    onAnimationEnd(animation)
                }
            })
        }
    }

    private fun fetchUserInfo() {
        viewModel.bindActivity(context as FragmentActivity)
    }

    private fun observeUserInfos() {
        viewModel.userList.observe(context as FragmentActivity, userInfoObserver)
    }

    /**
     * Detaching drops the activity-scoped observer, so a detached view stops receiving list
     * updates.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.userList.removeObserver(userInfoObserver)
    }

    private fun scrollToTop() {
        ScreenUtils.scrollTo(0, findCachedView(ViewIds.account_scroll_view) as ScrollView)
    }

    /**
     * Moves the checked icon from the previous selection to the tapped row; with no previous
     * selection, only the new icon is shown.
     */
    private fun updateSelectedItem(newItem: AccountSwitchItemView) {
        selectedItem?.hideCheckedIcon()
        selectedItem = newItem
        selectedItem?.showCheckedIcon()
    }

    fun setCollapseListener(func: (newState: Int) -> Unit) {
        collapseListener = func
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Creates the cache on first use and stores findViewById results by id. A null result is
     * stored too, but it reads the same as a miss, so it is looked up again next time.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
