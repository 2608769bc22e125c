/*
 * Extends BottomSheetBehavior so the sheet can be pulled down past its peek height. It passes
 * downward drags and flings through dragConverter and reports each height change to a
 * SheetListListener and a SheetCallback. Nested scrolls and flings go back to the lists while the
 * content list, and for flings also the header list, is scrolled away from its top. Release
 * handling in the init callback and on the last frame of scrollAnimation sets settling and a
 * pending flag; onStopNestedScroll later turns each pending flag into a state change. After the
 * first layout, the drag helper's scroller is swapped once by reflection.
 */
package com.kuaishou.pagedy.container.component

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.Transformation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kuaishou.biz_home.evroza.DynamicSheetRecyclerView
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import com.kwai.library.widget.refresh.CustomDragDistanceConvert
import com.kwai.library.widget.refresh.DragDistanceConverter
import tabs.SheetCallback
import tabs.SheetListConfig
import tabs.SheetScroller
import util.DensityUtils2
import app.bowl.log.SuperBowlLog
import kotlin.math.abs
import kotlin.math.min

/**
 * 面板的滑动行为控制
 */
@SuppressLint("RestrictedApi")
class SheetListBehavior<V : View>(
    val context: Context,
    val config: SheetListConfig,
    val child: View) : BottomSheetBehavior<View>() {

    /**
     * When either list has a positive vertical scroll offset, flings are left to the lists. The
     * content list also takes nested pre-scrolls and blocks new nested scrolls.
     */
    var headerRecyclerView: DynamicSheetRecyclerView? = null
    var contentRecyclerView: DynamicSheetRecyclerView? = null

    // 抽屉中滚动的偏移值
    var dragMultiplier = 0
        private set
    /**
     * Keeps beginScrollAnimation from restarting. It is set there and on release, and cleared only
     * by expandSheet and postClearAnimating.
     */
    var animating = false
    /**
     * Last interpolatedTime applied by scrollAnimation, so each frame moves the sheet only by the
     * change since the previous frame.
     */
    private var startOffset = 0f

    // 抽屉的滚动偏移值
    private var dragOffset = 0f

    // 总体的滚动偏移值
    private var totalOffset = 0f

    // 停止嵌套滚动时隐藏面板
    private var pendingCollapse = false

    // 停止嵌套滚动时回到折叠状态
    private var pendingExpand = false

    /**
     * Most updates in scrollAnimation and onSlide are sent only when this is non-null, including
     * those sent to callback.
     */
    var sheetListener: SheetListListener? = null
    var callback: SheetCallback? = null
    /**
     * Once true, new nested scrolls are refused and release handling is skipped. hide sets it, and
     * expandSheet is the only method here that clears it.
     */
    private var settling = false
    /**
     * Set before the reflection attempt, so the scroller swap is tried at most once per behavior,
     * even if it fails.
     */
    private var scrollerReplaced = false
    /**
     * True from the onMoveStart sent by notifyDragStarted until the next settleToPeek, so each
     * move start gets one settle.
     */
    private var dragNotified = false

    private val dragConverter: DragDistanceConverter = CustomDragDistanceConvert(context)
    /**
     * Quintic ease-out 1 + (t-1)^5, used only by the replacement SheetScroller; t = 0.5 gives 1 -
     * 0.03125 = 0.96875.
     */
    private val interpolator = Interpolator {
        val temp = it - 1
        1 + temp * temp * temp * temp * temp
    }

    /**
     * Pixel form of config.maxDragHeight(). A release with the sheet top beyond this hides the
     * sheet instead of returning it to peek.
     */
    val maxHeight = DensityUtils2.dpToPx(config.maxDragHeight())
    private val peekHeight = DensityUtils2.dpToPx(config.peekHeight())

    /**
     * Moves child directly with offsetTopAndBottom and adds each step to totalOffset. With
     * dragMultiplier 300 and frames at 0.2 and 0.5, it moves 60 then 90 pixels, 150 in total.
     */
    private val scrollAnimation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            dragOffset = ((interpolatedTime - startOffset) * dragMultiplier)
            totalOffset += dragOffset
            if (sheetListener != null) {
                notifyDragStarted()

                startOffset = interpolatedTime
                child.offsetTopAndBottom(dragOffset.toInt())
                sheetListener?.onStateDragging(totalOffset)
                callback?.onSheetHeightChanged(totalOffset)
                // Extra offset is only the part beyond peekHeight.
                if (totalOffset > peekHeight) {
                    callback?.onExtraOffsetChanged(totalOffset - peekHeight)
                }
                // On the last frame the sheet is marked settling and pendingExpand, so the next
                // onStopNestedScroll passes STATE_COLLAPSED to r.
                if (interpolatedTime >= 1) {
                    sheetListener?.onStateLoading()

                    // For totalOffset 500 and peekHeight 400 this passes 500 - 380 = 120.
                    p((totalOffset - peekHeight * 0.95f).toInt())

                    pendingExpand = true
                    settling = true
                }
            }
        }
    }

    /**
     * Registers the sheet callback that turns BottomSheetBehavior slides and state changes into
     * listener and callback notifications.
     */
    init {
        m(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset is a fraction of the sheet height; -0.5 on an 800 px sheet gives
                // 400.
                val sheetHeight = abs(slideOffset) * bottomSheet.height

                // Compares j() with the dragging and settling values. While settling, height is
                // reported only above peekHeight.
                if (sheetListener != null && j() == STATE_DRAGGING) {
                    sheetListener?.onStateDragging(sheetHeight)

                    callback?.onSheetHeightChanged(sheetHeight)
                    if (sheetHeight > peekHeight) {
                        callback?.onExtraOffsetChanged(sheetHeight - peekHeight)
                    }
                }
                if (sheetListener != null && j() == STATE_SETTLING) {
                    if (sheetHeight > peekHeight) {
                        callback?.onSheetHeightChanged(sheetHeight)
                    }
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 释放手指
                if (newState == STATE_SETTLING) {
                    // Runs on every settle, even when settling is already true, so the
                    // extra-offset animation follows each drag that was notified.
                    settleToPeek()
                } else if (newState == STATE_DRAGGING) {
                    notifyDragStarted()
                } else if (newState == STATE_EXPANDED) {
                    sheetListener?.onBehaviorStateExpanded()
                }

                // 手指释放，这时候BottomSheetBehavior还会继续滑动
                if (newState == STATE_SETTLING && !settling) {
                    animating = true

                    var top = bottomSheet.top.toFloat()
                    if (top < peekHeight) {
                        if (sheetListener != null) {
                            sheetListener?.onStateIdle()
                        }
                    }
                    when {
                        top >= peekHeight && top <= maxHeight -> {
                            // 下拉小于maxHeight，回弹到初始位置
                            animateToPeek(bottomSheet)
                            if (sheetListener != null) {
                                sheetListener?.onStateLoading()

                                // Uses the full sheet height minus 95% of peekHeight; 1000 and 400
                                // give 620.
                                p((bottomSheet.height - peekHeight * 0.95f).toInt())

                                pendingExpand = true
                                settling = true
                            }
                        }
                        top > maxHeight -> {
                            // 下拉大于maxHeight，停止滚动后隐藏面板
                            pendingCollapse = true
                            if (sheetListener != null) {
                                sheetListener?.onStateExpand()

                                settling = true
                            }
                        }
                    }
                }

            }
        })
    }

    /**
     * Animates the extra offset after a drag ends, but only if notifyDragStarted ran. top is how
     * far child.top lies below peekHeight.
     */
    private fun settleToPeek() {
        if (dragNotified) {
            dragNotified = false
            val top = child.top - peekHeight
            if (top in 1..(maxHeight - peekHeight)) {
                val animator = ObjectAnimator.ofInt(top, 0)
                    .setDuration(min(200, ((top * 200) / peekHeight.toFloat()).toLong()))
                animator.addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue
                    callback?.onExtraOffsetChanged((value as Int).toFloat())
                    if (value == 0) {
                        callback?.onSettled()
                    }
                }
                animator.start()
            } else if (top > maxHeight - peekHeight) {
                val value = child.height - peekHeight
                val animator = ObjectAnimator.ofInt(top, value).setDuration(400)
                animator.addUpdateListener { valueAnimator ->
                    val k = valueAnimator.animatedValue
                    callback?.onExtraOffsetChanged((k as Int).toFloat())
                    callback?.onSheetHeightChanged((k as Int).toFloat())
                    if (k == value) {
                        callback?.onSettled()
                    }
                }
                animator.start()
            } else {
                // A top of zero or less needs no animation, so settled is reported at once.
                callback?.onSettled()
            }
        }

    }

    /**
     * Reports sheet-height values going from the current top to peekHeight. The animator only
     * produces int values and moves no view. Duration uses the same formula as settleToPeek: top
     * 600 with peek 400 gives 100 ms.
     */
    private fun animateToPeek(bottomSheet: View) {
        val height = bottomSheet.top - peekHeight
        val animator = ObjectAnimator.ofInt(bottomSheet.top, peekHeight)
            .setDuration(min(200, ((height * 200) / peekHeight.toFloat()).toLong()))
        animator.addUpdateListener { valueAnimator ->
            callback?.onSheetHeightChanged((valueAnimator.animatedValue as Int).toFloat())
        }
        animator.start()
    }

    /**
     * Sends onMoveStart once per drag; settleToPeek resets the flag.
     */
    private fun notifyDragStarted() {
        if (!dragNotified) {
            dragNotified = true
            callback?.onMoveStart()
        }
    }

    fun hide() {
        r(STATE_HIDDEN)

        // Blocks further nested scrolls after hiding.
        settling = true
    }

    /**
     * Passes STATE_EXPANDED to r. On the next message-loop pass it passes view.height to p and
     * clears settling and animating, so nested scrolls and beginScrollAnimation work again.
     */
    fun expandSheet(view: View) {
        r(STATE_EXPANDED)

        view.postDelayed({
            p(view.height)

            settling = false
            animating = false
        }, 0)
    }

    /**
     * Clears animating on the next message-loop pass rather than at once.
     */
    fun postClearAnimating(view: View) {
        view.postDelayed({
            animating = false
        }, 0)
    }

    /**
     * Ignored while animating. Before starting, it scrolls both lists to position 0 and resets the
     * content adapter's components, so the sheet opens at the top of its content.
     */
    fun beginScrollAnimation(multiplier: Int) {
        if (!animating) {
            animating = true

            this.dragMultiplier = multiplier
            dragOffset = 0f
            startOffset = 0f
            scrollAnimation.reset()
            scrollAnimation.duration = ANIM_DURATION

            // This local decelerate curve shadows the quintic field, which is kept for the
            // scroller.
            val interpolator: Interpolator = DecelerateInterpolator(2f)
            scrollAnimation.interpolator = interpolator

            contentRecyclerView?.scrollToPosition(0)
            val contentAdapter = contentRecyclerView?.adapter
            if (contentAdapter is DynamicComponentAdapter) {
                contentAdapter.resetComponents()
            }
            headerRecyclerView?.scrollToPosition(0)

            child.startAnimation(scrollAnimation)
        }
    }

    /**
     * Reads the field named "m" of BottomSheetBehavior as a ViewDragHelper and sets its mScroller
     * to a SheetScroller built with the quintic interpolator and config.scrollerOption(). Any
     * reflection error is logged and the default scroller stays.
     */
    private fun replaceScroller() {
        if (scrollerReplaced) {
            return
        }
        scrollerReplaced = true

        try {
            val dragHelperField = BottomSheetBehavior::class.java.getDeclaredField("m")
            dragHelperField.isAccessible = true
            val dragHelper = dragHelperField.get(this)
            if (dragHelper != null) {
                val scrollerField = ViewDragHelper::class.java.getDeclaredField("mScroller")
                scrollerField.isAccessible = true
                val newScroller = SheetScroller(context, interpolator, config.scrollerOption())
                scrollerField.set(dragHelper,newScroller)
            }
        } catch (e: Throwable) {
            SuperBowlLog.info("SheetList replaceScroller fail")
        }
    }

    /**
     * Drives the extra offset from 0 to child.height over 400 ms without moving the view, and
     * reports settled at the final value.
     */
    fun animateOpen() {
        callback?.onMoveStart()
        val animator = ObjectAnimator.ofInt(0, child.height).setDuration(400)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            callback?.onExtraOffsetChanged(value.toFloat())
            if (value == child.height) {
                callback?.onSettled()
            }
        }
        animator.start()
    }

    /**
     * Reverse of animateOpen in 200 ms, also reporting the falling value as sheet height.
     */
    fun animateClose() {
        callback?.onMoveStart()
        val animator = ObjectAnimator.ofInt(child.height, 0).setDuration(200)
        animator.addUpdateListener { valueAnimator ->
            val h = valueAnimator.animatedValue as Int
            callback?.onExtraOffsetChanged(h.toFloat())
            callback?.onSheetHeightChanged(h.toFloat())
            if (h == 0) {
                callback?.onSettled()
            }
        }
        animator.start()
    }

    override fun onLayoutChild(coordinatorLayout: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val result = super.onLayoutChild(coordinatorLayout, child, layoutDirection)
        // Called after super.onLayoutChild, which is where BottomSheetBehavior creates its
        // ViewDragHelper.
        replaceScroller()
        return result
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout, child: View,
        target: View, velocityX: Float, velocityY: Float
    ): Boolean {
        // Flings are refused while either list is scrolled from its top, and in states 3 and 4,
        // the expanded and collapsed values.
        if ((headerRecyclerView?.computeVerticalScrollOffset() ?: 0) > 0) {
            // 顶部还有值的时候滑动
            return false
        }

        if ((contentRecyclerView?.computeVerticalScrollOffset() ?: 0) > 0) {
            // 顶部还有值的时候滑动
            return false
        }
        if (j() == 3 || j() == 4) {
            return false
        }

        // Only negative velocities go through dragConverter with peekHeight; positive ones pass
        // unchanged.
        val targetVelocityY = if (velocityY < 0) {
            dragConverter.convert(velocityY, peekHeight).toFloat()
        } else {
            velocityY
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, targetVelocityY)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View,
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // Positive dy in the expanded or collapsed state, or negative dy while the content is
        // scrolled, goes to the content list instead of moving the sheet.
        if (dy > 0) {
            if (j() == STATE_COLLAPSED || j() == STATE_EXPANDED) {// 展开或折叠状态时交给内部列表分发
                contentRecyclerView?.handleNestedPreScroll(child, 0, dy, consumed, type)
                return
            }
        } else if (dy < 0) {
            if ((contentRecyclerView?.computeVerticalScrollOffset() ?: 0) > 0) {
                // 顶部还有值的时候滑动
                contentRecyclerView?.handleNestedPreScroll(child, 0, dy, consumed, type)
                return
            }
        }

        var dyConverted = dragConverter.convert(dy.toFloat(), peekHeight)
        // Small positive results are raised to 1 so toInt does not drop them to 0; 0.4 becomes 1.
        if (dyConverted > 0 && dyConverted < 1) {
            dyConverted = 1f
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dyConverted.toInt(), consumed, type)
        // If the sheet took any movement, the whole raw dy is marked consumed, so the nested child
        // does not also scroll by the remainder.
        if (consumed[1] != 0) {
            consumed[1] = dy
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View,
        directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        if (settling) {
            return false
        }
        return if ((contentRecyclerView?.computeVerticalScrollOffset() ?: 0) > 0) {
            // 顶部还有值的时候滑动
            false
        } else super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View,
        target: View, type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)

        // Pending flags are applied only after the base behavior finishes the scroll. If both are
        // set, STATE_HIDDEN and then STATE_COLLAPSED are passed to r, in that order.
        if (pendingCollapse) {
            child.removeCallbacks(null)
            r(STATE_HIDDEN)
            pendingCollapse = false
        }

        if (pendingExpand) {
            child.removeCallbacks(null)
            r(STATE_COLLAPSED)
            pendingExpand = false
        }
    }

    /**
     * These match the values of BottomSheetBehavior's public state constants.
     */
    companion object {
        private const val ANIM_DURATION: Long = 200
        private const val STATE_DRAGGING = 1
        private const val STATE_SETTLING = 2
        private const val STATE_EXPANDED = 3
        private const val STATE_COLLAPSED = 4
        private const val STATE_HIDDEN = 5
    }
}
