package com.kuaishou.pagedy.container.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import listconfig.RootListConfig
import java.lang.ref.WeakReference

/**
 * The RecyclerView of the page's root list: it holds the page's root-list config and fragment.
 * It is also a nested-scrolling parent for the lists inside it that [canHandleNestedScroll]
 * accepts (for a plain root list, those of its multi-tab view): what they leave of a vertical scroll scrolls this list.
 */
open class DynamicRootRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private var rootListConfig: RootListConfig? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    private val parentHelper = NestedScrollingParentHelper(this)
    private var viewPager2Ref: WeakReference<ViewPager2>? = null
    private var viewPager2ContainerRef: WeakReference<DynamicMultiTabsView>? = null

    /** The ViewPager2 of the multi-tab view inside this list, whose pages are nested lists. */
    fun setViewPager2(viewPager2: ViewPager2?) {
        viewPager2Ref = viewPager2?.let { WeakReference(it) }
    }

    /** The multi-tab view inside this list that holds the ViewPager2; its lists scroll with this one. */
    fun setViewPager2Container(container: DynamicMultiTabsView?) {
        viewPager2ContainerRef = container?.let { WeakReference(it) }
    }

    fun setRootListConfig(config: RootListConfig?) {
        rootListConfig = config
    }

    fun setFragment(fragment: Fragment?) {
        fragmentRef = fragment?.let { WeakReference(it) }
    }

    /** Called once the list's components were replaced: lays the list out again. */
    fun onDataChanged() {
        requestLayout()
    }

    /**
     * Whether this list takes part in the nested scrolls of [child]: a plain root list only in
     * those of the multi-tab view set in [setViewPager2Container].
     */
    open fun canHandleNestedScroll(child: View): Boolean =
        child === viewPager2ContainerRef?.get()

    /**
     * Interception for a list linked with nested lists: a down always goes on to the nested list
     * under the finger (even while this list still flings); later events are intercepted as a
     * RecyclerView does.
     */
    fun interceptNestedTouchEvent(e: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(e)
        return if (e.actionMasked == MotionEvent.ACTION_DOWN) false else intercepted
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && canHandleNestedScroll(child)

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        startNestedScroll(axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    /** Before the nested list scrolls, this list's own parents get their share first. */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        dispatchNestedPreScroll(dx, dy, consumed, null, type)
    }

    /** What the nested list left of the scroll scrolls this list; the rest goes to its parents. */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        val before = computeVerticalScrollOffset()
        scrollBy(0, dyUnconsumed)
        val used = computeVerticalScrollOffset() - before
        consumed[1] += used
        dispatchNestedScroll(0, used, 0, dyUnconsumed - used, null, type, consumed)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }
}
