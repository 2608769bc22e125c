/*
 * Hosts a pull-down sheet list. It finds its child views, attaches a SheetListBehavior to the
 * coordinator child, and receives that behavior's drag, loading, idle and expand callbacks as its
 * SheetListListener. Drag offsets drive the refresh indicator and the expand tips: their alpha and
 * text change in steps as the pull passes multiples of refreshViewHeight, and the device vibrates
 * once when the pull reaches twice that height. Page events on the fragment's SPB bus hide, show
 * or drag-refresh the sheet, and state changes are passed on to mContainerStateListener.
 */
package com.kuaishou.pagedy.container.component

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kuaishou.biz_home.evroza.DynamicSheetRecyclerView
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer
import com.kuaishou.render.engine.communication.SPB
import com.kwai.library.widget.refresh.KwaiRefreshView
import com.velbeno.gifshow.widget.cdn.KwaiLottieAnimationView
import com.velbeno.utility.TextUtils
import density.DensityUtils2
import dimen.DisplayUtils
import res.R
import tabs.SheetListConfig
import uiutil.MainThreadExecutor
import uiutil.ScreenUtils
import kotlin.math.min

class SheetListContainer(
    context: Context,
    val fragment: Fragment?,
    val sheetListConfig: SheetListConfig,
) : DynamicRootListContainer(context, null, 0, false), SheetListListener {

    /**
     * Optional, and every call through it is null-safe, so with no listener set the state
     * callbacks only update views.
     */
    var mContainerStateListener: ContainerStateListener? = null
    /**
     * Pull distance in pixels that counts as one full refresh pull. onStateDragging divides the
     * offset by it, so with 100 px an offset of 150 gives a ratio of 1.5.
     */
    val refreshViewHeight: Int = DisplayUtils.dip2px(sheetListConfig.refreshHeight)
    val layout: FrameLayout
    var bottomSheetListBehavior: SheetListBehavior<View>? = null
    val refreshView: KwaiRefreshView
    val expandTips: LinearLayout
    val sheetListGuiding: LinearLayout?
    val guidingTips: TextView?
    val guidingLottie: KwaiLottieAnimationView?
    val expandTest1: TextView
    val expandTest2: TextView

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val params = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.MATCH_PARENT
        )
        // layout must be found before createBehavior, since the behavior is built around this view
        // and installed through its layout params.
        layout = findViewById<FrameLayout>(R.id.sheet_list_coordinator_child)
        bottomSheetListBehavior = createBehavior(layout)
        params.behavior = bottomSheetListBehavior
        layout.layoutParams = params

        // These lookups expect the views of getNormalLayoutId to exist by now, because the
        // non-null fields cannot hold a missing view.
        refreshView = findViewById<KwaiRefreshView>(R.id.sheet_list_refresh)
        refreshView.reset()
        expandTips = findViewById<LinearLayout>(R.id.sheet_list_expand_tips)
        bottomSheetListBehavior?.setHeaderRecyclerView(findViewById<DynamicSheetRecyclerView>(R.id.sheet_list_recycler_view))
        bottomSheetListBehavior?.getHeaderRecyclerView()?.isNestedScrollingEnabled = true
        sheetListGuiding = findViewById<LinearLayout>(R.id.sheet_list_guiding)
        guidingTips = findViewById<TextView>(R.id.guiding_tips)
        guidingLottie = findViewById<KwaiLottieAnimationView>(R.id.guiding_lottie_anim)
        expandTest1 = findViewById<TextView>(R.id.sheet_list_expand_tips_1)
        expandTest2 = findViewById<TextView>(R.id.sheet_list_expand_tips_2)
        updateGuidingTips()
        // Without a fragment no SPB subscriptions are made, so the hide and expand page events
        // never reach this container.
        fragment?.let {
            SPB.Event.addPageSubscriber(fragment, "ACTION_SHEET_LIST_DO_HIDE") {
                bottomSheetListBehavior?.expandSheet(layout)
                bottomSheetListBehavior?.hide()
            }
            SPB.Event.addPageSubscriber(fragment, "ACTION_SHEET_LIST_DO_EXPAND") {
                bottomSheetListBehavior?.prepareShow()
                bottomSheetListBehavior?.show()
            }
        }
        // Converts the same refreshHeight as refreshViewHeight, but through DensityUtils2.
        subscribeDragRefresh(DensityUtils2.dpToPx(sheetListConfig.refreshHeight))
    }

    override fun isRefreshEnabled(): Boolean = super.isRefreshEnabled()

    override fun getNormalLayoutId(): Int = R.layout.sheet_list_container

    /**
     * Runs on each attach, once the view has ancestors for bindRecyclerView to walk.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindRecyclerView()
    }

    /**
     * Builds the behavior with the full screen height and registers this container as its
     * SheetListListener, which is how the state callbacks below are reached.
     */
    fun createBehavior(view: View): SheetListBehavior<View> {
        val screenHeight = ScreenUtils.getScreenHeight(context)
        return SheetListBehavior<View>(context, sheetListConfig, view).apply {
            o(true)
            r(BottomSheetBehavior.STATE_EXPANDED)
            p(screenHeight)
            setSheetListener(this@SheetListContainer)
        }
    }

    private var lastTouchY = 0f

    fun setContainerStateListener(containerStateListener: ContainerStateListener) {
        mContainerStateListener = containerStateListener
    }

    /**
     * 更新 guiding tips 内容
     */
    fun updateGuidingTips() {
        guidingTips?.text = sheetListConfig.guidingTips
    }

    /**
     * 松手时若仍处于拖拽状态，恢复到展开状态
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // super handles the event first and its result is returned unchanged. The check below only
        // adds a follow-up.
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_UP) {
            if (bottomSheetListBehavior?.j() == BottomSheetBehavior.STATE_DRAGGING) {
                // Posted with zero delay so it runs after the current touch dispatch finishes
                // rather than inside it.
                MainThreadExecutor.post({
                    bottomSheetListBehavior?.r(BottomSheetBehavior.STATE_EXPANDED)
                }, 0)
            }
        }
        return dispatchTouchEvent
    }

    private var lastDragOffset = 0f

    /**
     * 根据滚动距离显示不同的 UI
     */
    override fun onStateDragging(offset: Float) {
        refreshView.setVisibility(View.VISIBLE)
        expandTips.setVisibility(View.VISIBLE)
        // With refreshViewHeight 100, an offset of 60 gives ratio 0.6 and translationY -40. From
        // an offset of 100 on, translationY stays 0.
        val ratio = offset / refreshViewHeight
        refreshView.setTranslationY(Math.min(0f, offset - refreshViewHeight))
        // Ratios between 1 and 1.3 match no branch, so the views keep their last values. If
        // refreshViewHeight is 0, any positive offset gives an infinite ratio and lands in the
        // last branch.
        when {
            ratio <= 1f -> {
                refreshView.pullProgress(0f, ratio)
                refreshView.setAlpha(1f)
                expandTips.setAlpha(0f)
                lastDragOffset = offset
            }
            ratio > 1.3f && ratio <= 1.6 -> {
                // Fades the refresh view out between ratio 1.3 and 1.6. For example, ratio 1.45
                // gives alpha 1 - 0.15/0.3 = 0.5.
                refreshView.setAlpha(min((1 - (ratio - 1.3f) / 0.3f), 1f))
                expandTips.setAlpha(0f)
            }
            ratio > 1.6f && ratio < 2f -> {
                refreshView.setAlpha(0f)
                // Fades the tips in between ratio 1.6 and 2, so ratio 1.8 gives alpha 0.5.
                // Clearing vibrate here re-arms the vibration for the next crossing of 2.
                expandTips.setAlpha(((ratio - 1.6f) / 0.4f))
                vibrate = false
                // Text is assigned only when it differs, so drag frames do not reset unchanged
                // text.
                if (!TextUtils.equals(expandTest1.text, sheetListConfig.expandTest1Text)) {
                    expandTest1.text = sheetListConfig.expandTest1Text
                }
                if (!TextUtils.equals(expandTest2.text, sheetListConfig.expandTest2Text)) {
                    expandTest2.text = sheetListConfig.expandTest2Text
                }
            }
            ratio >= 2f -> {
                refreshView.setAlpha(0f)
                expandTips.setAlpha(1f)
                // The vibrate flag makes this fire once per crossing of ratio 2, and vibrateOnce
                // adds its own time limit on top.
                if (vibrate.not()) {
                    vibrateOnce()
                    vibrate = true
                }
                if (!TextUtils.equals(expandTest1.text, sheetListConfig.expandTest1ReleaseText)) {
                    expandTest1.text = sheetListConfig.expandTest1ReleaseText
                }
                if (!TextUtils.equals(expandTest2.text, sheetListConfig.expandTest2ReleaseText)) {
                    expandTest2.text = sheetListConfig.expandTest2ReleaseText
                }
            }
        }
    }

    private var vibrate = false
    private var lastVibrateTime: Long = 0L

    fun vibrateOnce() {
        val currentTimeMillis = System.currentTimeMillis()
        // Calls within 500 ms of the last vibration are dropped without updating lastVibrateTime.
        if ((currentTimeMillis - lastVibrateTime) < 500)
            return
        lastVibrateTime = currentTimeMillis
        // Uses the fragment's context, so with no fragment or no vibrator service nothing happens.
        val vibrator = fragment?.context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator != null) {
            // API 26 and above use VibrationEffect and older versions use the duration overload.
            // Both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(100)
            }
        }
    }

    /**
     * Resets the behavior's offset for layout, notifies the listener and hides the pull UI.
     */
    override fun onStateIdle() {
        bottomSheetListBehavior?.resetOffset(layout)
        mContainerStateListener?.onStateIdle()
        refreshView.reset()
        refreshView.setVisibility(View.GONE)
        expandTips.setVisibility(View.GONE)
    }

    /**
     * Does the same view reset as onStateIdle, but dispatches ACTION_SHEET_LIST_EXPAND_START on
     * the page bus instead of notifying mContainerStateListener.
     */
    override fun onStateExpand() {
        bottomSheetListBehavior?.resetOffset(layout)
        refreshView.reset()
        refreshView.setVisibility(View.GONE)
        expandTips.setVisibility(View.GONE)
        fragment?.let {
            SPB.Event.dispatchPageEvent(fragment, "ACTION_SHEET_LIST_EXPAND_START", null)
        }
    }

    /**
     * Starts the refresh view's refreshing animation and reports the start to both
     * mContainerStateListener and the superclass's refresh status listener.
     */
    override fun onStateLoading() {
        refreshView.pullToRefresh()
        refreshView.refreshing()
        mContainerStateListener?.onStartLoading()
        expandTips.setVisibility(View.GONE)
        getSetOnRefreshStatusListener()?.refreshStart()
    }

    fun finishRefreshing() {
        // Ends a refresh by calling expandSheet on layout, reporting the end of loading, then
        // hiding and resetting the pull UI.
        bottomSheetListBehavior?.expandSheet(layout)
        mContainerStateListener?.onEndLoading()
        refreshView.setVisibility(View.GONE)
        expandTips.setVisibility(View.GONE)
        refreshView.reset()
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Only false has an effect; setRefreshing(true) does nothing here.
        if (!refreshing) {
            finishRefreshing()
        }
    }

    /**
     * Reports expansion through mContainerStateListener, whereas onStateExpand dispatches a page
     * event instead.
     */
    override fun onBehaviorStateExpanded() {
        refreshView.reset()
        refreshView.setVisibility(View.GONE)
        expandTips.setVisibility(View.GONE)
        mContainerStateListener?.onStateExpand()
    }

    fun bindRecyclerView() {
        // Walks up from the direct parent and stops at the first DynamicSheetRecyclerView. If
        // there is none, contentRecyclerView keeps its earlier value.
        var tmp: View? = parent as? View
        while (tmp != null) {
            if (tmp is DynamicSheetRecyclerView) {
                bottomSheetListBehavior?.contentRecyclerView = tmp
                return
            }
            tmp = tmp.parent as? View
        }
    }

    fun subscribeDragRefresh(dragHeight: Int) {
        fragment?.let {
            // Starts the behavior's scroll animation over dragHeight pixels, then refreshes the
            // header list only when its adapter is a DynamicComponentAdapter.
            SPB.Event.addSubscriber(it, "ACTION_SHEET_LIST_DRAG_REFRESH") {
                bottomSheetListBehavior?.beginScrollAnimation(dragHeight)
                val adapter = bottomSheetListBehavior?.getHeaderRecyclerView()?.adapter as? DynamicComponentAdapter
                adapter?.refresh()
            }
        }
    }
}
