/*
 * Wraps a list in a full-screen container whose child frame is moved by a SheetListBehavior, and
 * turns that behavior's state callbacks into a pull-to-refresh indicator and two lines of expand
 * hints. Construction finds the views, builds the behavior, attaches it through CoordinatorLayout
 * params and subscribes to the fragment's page events. Once attached, the nearest ancestor
 * DynamicSheetRecyclerView becomes the behavior's secondary list. Drag distance drives the
 * indicator and hints; loading starts the indicator and reports refreshStart.
 */
package com.kuaishou.evroza.container.component

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import res.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kuaishou.evroza.container.widget.DynamicRootListContainer
import com.kuaishou.evroza.container.widget.DynamicSheetRecyclerView
import com.kuaishou.render.engine.communication.SPB
import com.kuaishou.render.engine.communication.interfaces.IListener
import com.kwai.library.widget.refresh.KwaiRefreshView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.TextUtils

import util.CompressUtils
import util.MainHandlerUtils

import kotlin.math.min

import s51.q_2

import sheetlist.SheetConfig

import display.ResourceUtils

/**
 * Each method first calls PatchProxy and returns early, or returns its result, when that call
 * reports the method as handled.
 */
class SheetListContainer(context: Context, fragment: Fragment?, sheetListConfig: SheetConfig) : DynamicRootListContainer(context, null, 0, false), SheetListListener {

    val fragment: Fragment? = fragment
    val sheetListConfig: SheetConfig = sheetListConfig

    val layout: FrameLayout
    val refreshView: KwaiRefreshView
    val expandTips: LinearLayout
    var bottomSheetListBehavior: SheetListBehavior<View>? = null
    /**
     * Pixel size of one drag unit; onStateDragging divides by it, so with 60 px a 120 px pull
     * gives p = 2.
     */
    val refreshViewHeight = ResourceUtils.dpToPx(sheetListConfig.getPeekOffset())
    val expandTest1: TextView
    val expandTest2: TextView

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val result = PatchProxy.applyOneRefs(event, this, SheetListContainer::class.java, "11")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val consume = super.dispatchTouchEvent(event)
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            // A sheet released while still dragging is settled back to expanded
            if (bottomSheetListBehavior != null && bottomSheetListBehavior!!.r() == BottomSheetBehavior.STATE_DRAGGING) {
                // A zero delay still defers the settle to a later main-loop pass, after this
                // dispatch has returned.
                MainHandlerUtils.postDelayed(object : Runnable {
                    override fun run() {
                        if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                            return
                        }
                        bottomSheetListBehavior?.E(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }, 0)
            }
        }
        return consume
    }


    override fun getNormalLayoutId(): Int {
        return R.layout.sheet_list_container
    }

    init {
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The behavior only takes effect through CoordinatorLayout.LayoutParams, so the frame gets
        // new params rather than edited ones.
        val containerParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout = findViewById<FrameLayout>(R.id.sheet_list_coordinator_child)
        // sheetListConfig is already set here because Kotlin runs property initializers and init
        // blocks in declaration order, and createBottomSheetBehavior reads it.
        bottomSheetListBehavior = createBottomSheetBehavior(layout)
        containerParams.behavior = bottomSheetListBehavior
        layout.layoutParams = containerParams
        refreshView = findViewById<KwaiRefreshView>(R.id.sheet_list_refresh)
        refreshView!!.reset()
        expandTips = findViewById<LinearLayout>(R.id.sheet_list_expand_tips);
        bottomSheetListBehavior?.setPrimaryRecyclerView(findViewById<DynamicSheetRecyclerView>(R.id.sheet_list_recycler_view))
        bottomSheetListBehavior?.getPrimaryRecyclerView()?.isNestedScrollingEnabled = true
        expandTest1 = findViewById(R.id.sheet_list_expand_tips_1)
        expandTest2 = findViewById(R.id.sheet_list_expand_tips_2)
        // With a null fragment these page events are never heard, and onStateExpand sends nothing.
        fragment?.let {
            SPB.Event.addPageSubscriber(it, "ACTION_SHEET_LIST_DO_HIDE", object : IListener {
                @Override
                override fun call(s: String?) {
                    if (PatchProxy.applyVoidOneRefs(s, this, javaClass, "1")) {
                        return
                    }
                    bottomSheetListBehavior?.expandSheet(layout)
                    bottomSheetListBehavior?.animateShow()
                }
            })
            SPB.Event.addPageSubscriber(it, "ACTION_SHEET_LIST_DO_EXPAND", object : IListener {
                @Override
                override fun call(s : String?) {
                    if (PatchProxy.applyVoidOneRefs(s, this, javaClass, "1")) {
                        return
                    }
                    bottomSheetListBehavior?.hideSheet()
                    bottomSheetListBehavior?.animateHide()
                }
            })
        }
    }

    /**
     * Starts in STATE_EXPANDED with the screen height passed to A; setting sheetListListener
     * routes the behavior's callbacks to the onState methods below.
     */
    fun createBottomSheetBehavior(view: View?): SheetListBehavior<View> {
        val result = PatchProxy.applyOneRefs(view, this, SheetListContainer::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as SheetListBehavior<View>
        }
        val size = CompressUtils.getScreenHeight(getContext())

        return SheetListBehavior<View>(context, sheetListConfig, view).apply {
            z(true)
            E(BottomSheetBehavior.STATE_EXPANDED)
            A(size)
            sheetListListener = this@SheetListContainer
        }
    }


    /**
     * Only false does anything: it resets the sheet and indicator, while the indicator is started
     * by onStateLoading instead.
     */
    public override fun setRefreshing(refreshing: Boolean) {
        if (PatchProxy.isSupport(SheetListContainer::class.java) && PatchProxy.applyVoidOneRefs(refreshing, this, SheetListContainer::class.java, "2")) {
            return
        }
        if (!refreshing) {
            resetState();
        }
    }

    /**
     * Restores the pre-drag view state: expandSheet on the frame, indicator and tips hidden,
     * indicator reset.
     */
    fun resetState() {
        if (PatchProxy.applyVoid(null, this, SheetListContainer::class.java, "9")) {
            return
        }
        bottomSheetListBehavior?.expandSheet(layout)
        refreshView!!.visibility = GONE
        expandTips.visibility = GONE
        if (refreshView != null) {
            refreshView!!.reset()
        }
    }

    fun bindRecyclerView() {
        if (PatchProxy.applyVoid(null, this, SheetListContainer::class.java, "5")) {
            return
        }
        // Climbs from the parent and stops at the nearest DynamicSheetRecyclerView; if none
        // exists, the secondary list is left unchanged.
        var v = parent as? View
        while (v != null) {
            if (v is DynamicSheetRecyclerView) {
                bottomSheetListBehavior?.setSecondaryRecyclerView(v as DynamicSheetRecyclerView)
                return
            }
            v = v.parent as? View

        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, SheetListContainer::class.java, "4")) {
            return
        }
        super.onAttachedToWindow()
        // The ancestor chain exists only once attached, so the lookup happens here rather than in
        // init, and each re-attach binds again.
        bindRecyclerView()
    }

    override fun onStateDragging(progress: Float) {
        if (PatchProxy.isSupport(SheetListContainer::class.java) && PatchProxy.applyVoidOneRefs(progress, this, SheetListContainer::class.java, "6")) {
            return
        }
        refreshView!!.visibility = VISIBLE
        expandTips.visibility = VISIBLE
        // Drag distance measured in multiples of the refresh view height
        val p = progress / refreshViewHeight
        // Slides the indicator from -refreshViewHeight at rest to 0 at p = 1; with 60 px, a 30 px
        // pull gives -30.
        refreshView!!.translationY = min(0.0f, progress - refreshViewHeight)
        if (p <= 1.0f) {
            refreshView?.pullProgress(0.0f, p)
            refreshView!!.alpha = 1.0f
            expandTips.alpha = 0.0f
        } else if (p > 1.3f && p <= 1.6) {
            // Fades the indicator out over p 1.3 to 1.6; at p = 1.45 the first argument is 1 -
            // 0.15 / 0.3 = 0.5.
            refreshView!!.alpha = q_2.t(1 - (p - 1.3f) / 0.3f, 1.0f)
            expandTips.alpha = 0.0f
        } else if (p > 1.6f && p < 2.0f) {
            refreshView!!.alpha = 0.0f
            // Fades the tips in over p 1.6 to 2.0; at p = 1.8 alpha is 0.2 / 0.4 = 0.5, with the
            // expand and pull hints shown.
            expandTips.alpha = (p - 1.6f) / 0.4f
            if (!TextUtils.h(expandTest1.text, sheetListConfig.getExpandHint())) {
                expandTest1.text = sheetListConfig.getExpandHint()
            }
            if (!TextUtils.h(expandTest2.text, sheetListConfig.getPullHint())) {
                expandTest2.text = sheetListConfig.getPullHint()
            }
        } else if (p >= 2.0f) {
            // Past p = 2.0 the tips are fully shown, even when a fast pull skipped the fade-in.
            refreshView!!.alpha = 0.0f
            expandTips.alpha = 1.0f
            // Past twice the refresh height the texts switch to the load-more and expand-label
            // pair.
            if (!TextUtils.h(expandTest1.text, sheetListConfig.getLoadMoreHint())) {
                expandTest1.text = sheetListConfig.getLoadMoreHint()
            }
            if (!TextUtils.h(expandTest2.text, sheetListConfig.getExpandLabel())) {
                expandTest2.text = sheetListConfig.getExpandLabel()
            }
        }
    }

    override fun onStateIdle() {
        if (PatchProxy.applyVoid(null, this, SheetListContainer::class.java, "7")) {
            return
        }
        if (refreshView != null) {
            refreshView!!.reset()
        }
        refreshView?.visibility = GONE
        expandTips.visibility = GONE
    }

    override fun onStateExpand() {
        if (PatchProxy.applyVoid(null, this, SheetListContainer::class.java, "10")) {
            return
        }
        if (refreshView != null) {
            refreshView!!.reset()
        }
        refreshView!!.visibility = GONE
        expandTips.visibility = GONE
        fragment?.let {
            // Other parts of the page learn of the expand through this event.
            SPB.Event.dispatchPageEvent(it, "ACTION_SHEET_LIST_EXPAND_START", null)
        }
    }

    override fun onStateLoading() {
        if (PatchProxy.applyVoid(null, this, SheetListContainer::class.java, "8")) {
            return
        }
        // Visibility is left as the drag set it, so the indicator stays on screen in its
        // refreshing state.
        if (refreshView != null) {
            refreshView!!.pullToRefresh()
            refreshView!!.refreshing()
        }

        expandTips.visibility = GONE
        // With no listener set, loading starts without notifying anyone.
        setOnRefreshStatusListener?.refreshStart()
    }

}
