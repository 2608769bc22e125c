/*
 * Extends the Material bottom-sheet behavior for a sheet that holds up to two
 * DynamicSheetRecyclerView lists, and reports its movement through SheetSlideListener and
 * SheetListListener. Nested scroll and fling events from the lists are blocked, passed to the
 * secondary list, or damped by the drag converter before the base behavior sees them. The callback
 * registered in init turns library state changes into startDrag and endDrag calls and listener
 * calls. It also sets the pendingHide and pendingExpand flags that onStopNestedScroll acts on.
 * nestedScrollLocked is shared by hideSheet, expandSheet, the callback and onStartNestedScroll.
 * The manual animations report progress as pixel values through stateCallback.onSlide.
 */
package com.kuaishou.evroza.container.component

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kuaishou.evroza.container.widget.DynamicSheetRecyclerView
import com.kwai.library.widget.refresh.CustomDragDistanceConvert
import com.kwai.library.widget.refresh.DragDistanceConverter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.math.abs
import kotlin.math.min
import logging.Logger
import sheetlist.SheetConfig
import sheetlist.SheetScroller
import sheetlist.SheetSlideListener
import uiutil.UnitUtils

class SheetListBehavior<V : View>(val context: Context, val sheetListConfig: SheetConfig, val childView: View) :
    BottomSheetBehavior<View>() {
    /**
     * Read only for their vertical scroll offsets and as the target of forwarded pre-scroll; a
     * null list counts as offset 0, so it never blocks a gesture.
     */
    var primaryRecyclerView: DynamicSheetRecyclerView? = null
    var secondaryRecyclerView: DynamicSheetRecyclerView? = null
    /**
     * Its only use is in replaceScroller, where it is handed to the SheetScroller.
     */
    private val interpolator: Interpolator = EaseOutQuintInterpolator
    /**
     * Set when the sheet settles below expandedOffset; consumed by onStopNestedScroll, which calls
     * E(5) and clears it.
     */
    private var pendingHide = false
    private var pendingExpand = false
    var sheetListListener: SheetListListener? = null
    var stateCallback: SheetSlideListener? = null
    /**
     * While true, onStartNestedScroll rejects every nested scroll and the settle branch of
     * onStateChanged is skipped; only the runnable posted by expandSheet clears it.
     */
    private var nestedScrollLocked = false
    /**
     * One-shot guard, so the reflective swap runs at most once per behavior even though
     * onLayoutChild runs on every layout.
     */
    private var scrollerReplaced = false
    /**
     * Both offsets are pixel values converted from the config; the band between collapsedOffset
     * and expandedOffset decides which branch endDrag and onStateChanged take.
     */
    val expandedOffset = UnitUtils.toPx(sheetListConfig.maxOffset)
    val collapsedOffset = UnitUtils.toPx(sheetListConfig.peekOffset)
    /**
     * Damps drag distances and fling velocities against collapsedOffset before the base behavior
     * sees them.
     */
    private val dragDistanceConverter: DragDistanceConverter = CustomDragDistanceConvert(this.context)
    /**
     * Pairs startDrag with endDrag, so onSheetShown fires once per drag and endDrag does nothing
     * unless a drag was started.
     */
    private var dragging = false

    /**
     * Animates the sheet's overshoot past collapsedOffset back to 0 or out to the hidden position,
     * reporting each frame through stateCallback.
     */
    fun endDrag() {
        // If PatchProxy reports the call as handled, the method returns without running its own
        // body; the other methods follow the same pattern.
        if (PatchProxy.applyVoid(null, this, SheetListBehavior::class.java, "12")) {
            return
        }
        if (dragging) {
            dragging = false
            // Distance the child sits below collapsedOffset. Example: collapsedOffset 300,
            // expandedOffset 800, child.top 450 gives top 150.
            val top = this.childView.top - collapsedOffset
            if (top > 0) {
                // Overshoot within the band: animate back to 0. With the example, 150 ≤ 500, so
                // the duration is min(200, 150*200/300) = 100 ms.
                if (top <= expandedOffset - collapsedOffset) {
                    // The duration scales with the distance and is capped at 200 ms. If
                    // collapsedOffset is 0, the float division gives infinity, toLong saturates,
                    // and the cap yields 200.
                    val animator = ObjectAnimator.ofInt(top, 0).setDuration(
                        min(
                            200L,
                            (top * 200.0f / this.collapsedOffset).toLong()
                        )
                    )
                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animator: ValueAnimator) {
                            if (PatchProxy.applyVoidOneRefs(
                                    animator,
                                    this,
                                    javaClass,
                                    "1"
                                )
                            ) {
                                return
                            }
                            val value: Float = (animator.animatedValue as Int).toFloat()
                            this@SheetListBehavior.stateCallback?.onSlide(value)
                            // onSheetHidden fires only on the final frame, when the animated value
                            // reaches exactly 0.
                            if (value == 0.0f) {
                                this@SheetListBehavior.stateCallback?.onSheetHidden()
                            }
                        }
                    })
                    animator.start()
                    return
                }
                // Overshoot past the band (for example top 600 > 500): animate over 400 ms to
                // child.height minus collapsedOffset, then report hidden.
                if (top > expandedOffset - collapsedOffset) {
                    val height = this.childView.height - collapsedOffset
                    val animator2 = ObjectAnimator.ofInt(top, height).setDuration(400L)
                    animator2.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animator: ValueAnimator) {
                            if (PatchProxy.applyVoidOneRefs(
                                    animator,
                                    this,
                                    javaClass,
                                    "1"
                                )
                            ) {
                                return
                            }
                            val value = (animator.animatedValue as Int).toFloat()
                            this@SheetListBehavior.stateCallback?.onSlide(value)
                            if (value.toInt() == height) {
                                this@SheetListBehavior.stateCallback?.onSheetHidden()
                            }
                        }
                    })
                    animator2.start()
                    return
                }
            }
            // Reached only when top ≤ 0, meaning the child is at or above collapsedOffset; hidden
            // is reported at once with no animation.
            this.stateCallback?.onSheetHidden()
        }
    }

    /**
     * Called from onStateChanged when newState is 1 (STATE_DRAGGING); repeated calls during one
     * drag do nothing.
     */
    fun startDrag() {
        if (PatchProxy.applyVoid(null, this, SheetListBehavior::class.java, "9")) {
            return
        }
        if (!dragging) {
            dragging = true
            this.stateCallback?.onSheetShown()
        }
    }

    /**
     * Calls E(5) and locks nested scrolling; the lock stays until expandSheet's runnable clears
     * it.
     */
    fun hideSheet() {
        if (PatchProxy.applyVoid(null, this, SheetListBehavior::class.java, "8")) {
            return
        }
        E(5)
        this.nestedScrollLocked = true
    }

    /**
     * Calls E(3) at once, then defers the A call and the unlock.
     */
    fun expandSheet(layout: View) {
        if (PatchProxy.applyVoidOneRefs(layout, this, SheetListBehavior::class.java, "7")) {
            return
        }
        E(3)
        // With a delay of 0 the runnable still runs later, after the current message on the view's
        // queue, so A receives layout.height as measured at that moment.
        layout.postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                this@SheetListBehavior.A(layout.height)
                this@SheetListBehavior.nestedScrollLocked = false
            }
        }, 0.toLong())
    }

    /**
     * Slides the sheet from 0 to childView.height over 400 ms. onSheetShown is sent first and
     * onSheetHidden only on the frame that equals the height.
     */
    fun animateHide() {
        if (PatchProxy.applyVoid(null, this, SheetListBehavior::class.java, "11")) {
            return
        }
        this.stateCallback?.onSheetShown()
        // The height is read once here, but the end check compares each frame with the current
        // height; if the view resizes mid-animation, the match can miss.
        val animator: ValueAnimator = ObjectAnimator.ofInt(0, this.childView.height).setDuration(400L)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                if (PatchProxy.applyVoidOneRefs(animator, this, javaClass, "1")) {
                    return
                }
                val value: Float = (animator.animatedValue as Int).toFloat()
                this@SheetListBehavior.stateCallback?.onSlide(value)
                if (value == this@SheetListBehavior.childView.height.toFloat()) {
                    this@SheetListBehavior.stateCallback?.onSheetHidden()
                }
            }
        })
        animator.start()
    }

    /**
     * The reverse of animateHide: slides from childView.height to 0 over 200 ms, then reports
     * hidden when 0 is reached.
     */
    fun animateShow() {
        if (PatchProxy.applyVoid(null, this, SheetListBehavior::class.java, "10")) {
            return
        }
        this.stateCallback?.onSheetShown()
        val animator: ValueAnimator = ObjectAnimator.ofInt(this.childView.height, 0).setDuration(200L)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                if (PatchProxy.applyVoidOneRefs(animator, this, javaClass, "1")) {
                    return
                }
                val value: Float = (animator.animatedValue as Int).toFloat()
                this@SheetListBehavior.stateCallback?.onSlide(value)
                if (value == 0.0f) {
                    this@SheetListBehavior.stateCallback?.onSheetHidden()
                }
            }
        })
        animator.start()
    }

    /**
     * Ease-out quintic, f(x) = (x-1)^5 + 1. It maps 0 to 0 and 1 to 1; for 0.5, t = -0.5 and the
     * result is 1 - 0.03125 = 0.96875, so most of the motion happens early.
     */
    private object EaseOutQuintInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            val t = input - 1f

            return t * t * t * t * t + 1f
        }
    }

    // Swaps the drag helper's scroller for one using the configured interpolator and duration.
    fun replaceScroller() {
        if (PatchProxy.applyVoid(null, this, SheetListBehavior::class.java, "2")) {
            return
        }
        // The flag is set before the reflection runs, so a failed attempt is not retried on later
        // layouts.
        if (this.scrollerReplaced) {
            return
        }
        this.scrollerReplaced = true
        try {
            // Reads BottomSheetBehavior's declared field v and treats its value as the
            // ViewDragHelper. Any lookup or type failure throws and is only logged.
            val mScrollerField = BottomSheetBehavior::class.java.getDeclaredField("v")
            mScrollerField.isAccessible = true
            val viewDragHelper = mScrollerField[this]
            if (viewDragHelper != null) {
                val mScroller = ViewDragHelper::class.java.getDeclaredField("mScroller")
                mScroller.isAccessible = true
                // Replaces the helper's mScroller, so settle animations use the quintic curve and
                // the configured duration.
                mScroller[viewDragHelper] = SheetScroller(
                    this.context,
                    this.interpolator,
                    this.sheetListConfig.duration
                )
            }
        } catch (e: Throwable) {
            Logger.log("SheetList replaceScroller fail")
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        if (PatchProxy.isSupport(SheetListBehavior::class.java)) {
            val applyThreeRefs =
                PatchProxy.applyThreeRefs(parent, child, layoutDirection, this, SheetListBehavior::class.java, "1")
            if (applyThreeRefs != PatchProxyResult::class.java) {
                return (applyThreeRefs as Boolean)
            }
        }
        // The base layout runs first; that is when the base behavior's field v may be filled, so
        // replaceScroller runs after it.
        val onLayoutChild = super.onLayoutChild(parent, child, layoutDirection)
        replaceScroller()
        return onLayoutChild
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (PatchProxy.isSupport(SheetListBehavior::class.java)) {
            val applyOnNestedPreFling = PatchProxy.apply(
                arrayOf(coordinatorLayout, child, target, velocityX, velocityY),
                this,
                SheetListBehavior::class.java,
                "5"
            )
            if (applyOnNestedPreFling != PatchProxyResult::class.java) {
                return (applyOnNestedPreFling as Boolean)
            }
        }
        // Returning false leaves the fling to the lists: a list scrolled away from its top, or r()
        // returning 3 or 4, means the sheet does not react to it.
        return if ((this.primaryRecyclerView?.computeVerticalScrollOffset() ?: 0) > 0 ||
            (this.secondaryRecyclerView?.computeVerticalScrollOffset() ?: 0) > 0
        ) {
            false
        } else if (r() == 3 || r() == 4) {
            false
        } else {
            var velocityY2 = velocityY
            // Only negative velocities are damped by the converter; positive ones reach the base
            // behavior unchanged.
            if (velocityY2 < 0) {
                velocityY2 = this.dragDistanceConverter.convert(velocityY2, this.collapsedOffset)
            }
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY2)
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (PatchProxy.isSupport(SheetListBehavior::class.java) && PatchProxy.applyVoid(
                arrayOf(coordinatorLayout, child, target, dx, dy, consumed, type), this,
                SheetListBehavior::class.java, "4"
            )
        ) {
            return
        }
        // Upward scroll while r() returns 4 or 3 goes to the secondary list and bypasses the
        // sheet.
        if (dy > 0) {
            if (r() == 4 || r() == 3) {
                this.secondaryRecyclerView?.handleNestedPreScroll(child, 0, dy, consumed, type)
                return
            }
        } else if (dy < 0 && (this.secondaryRecyclerView?.computeVerticalScrollOffset() ?: 0) > 0) {
            this.secondaryRecyclerView?.handleNestedPreScroll(child, 0, dy, consumed, type)
            return
        }
        // The sheet gets a damped distance instead of the raw dy.
        val convert = dragDistanceConverter.convert(dy.toFloat(), this.collapsedOffset)
        // A positive fraction is raised to 1, so toInt does not truncate a small downward drag to
        // 0. Negative fractions above -1 still truncate to 0.
        var iConvert = if (convert > 0 && convert < 1) {
            1.0f
        } else {
            convert
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, iConvert.toInt(), consumed, type)
        // When the base behavior moved at all, the full raw dy is reported as consumed. Example:
        // dy 10 damped to 4 moves the sheet 4 but reports 10, so the list does not scroll the
        // remainder.
        if (consumed[1] != 0) {
            consumed[1] = dy
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        if (PatchProxy.isSupport(SheetListBehavior::class.java)) {
            val applyOnStartNestedScroll = PatchProxy.apply(
                arrayOf(coordinatorLayout, child, directTargetChild, target, axes, type),
                this,
                SheetListBehavior::class.java,
                "6"
            )
            if (applyOnStartNestedScroll != PatchProxyResult::class.java) {
                return (applyOnStartNestedScroll as Boolean)
            }
        }
        // Gestures are refused while locked or while the secondary list is scrolled down, so that
        // list scrolls on its own.
        if (this.nestedScrollLocked || (this.secondaryRecyclerView?.computeVerticalScrollOffset() ?: 0) > 0) {
            return false
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        if (PatchProxy.isSupport(SheetListBehavior::class.java) && PatchProxy.applyVoidFourRefs(
                coordinatorLayout,
                child,
                target,
                type,
                this,
                SheetListBehavior::class.java,
                "3"
            )
        ) {
            return
        }
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        // The deferred E calls run only after the nested scroll stops, not during the settle that
        // set the flags.
        if (this.pendingHide) {
            child.removeCallbacks(null)
            E(5)
            this.pendingHide = false
        }
        if (this.pendingExpand) {
            child.removeCallbacks(null)
            E(4)
            this.pendingExpand = false
        }
    }

    init {
        // The callback is registered during construction, so every state change and slide of this
        // behavior passes through it.
        v(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(
                        view,
                        slideOffset,
                        this,
                        javaClass,
                        "2"
                    )
                ) {
                    return
                }
                // Converts the fractional offset to pixels. Example: slideOffset 0.5 on a 1000 px
                // view gives 500.
                val absoluteLength = (abs(slideOffset) * view.height)
                // Forwarded only while a listener is set and r() returns 1. stateCallback receives
                // just the part past collapsedOffset: with 300 that is 500 - 300 = 200.
                if (this@SheetListBehavior.sheetListListener != null && this@SheetListBehavior.r() == 1) {
                    this@SheetListBehavior.sheetListListener?.onStateDragging(absoluteLength)
                    if (absoluteLength > this@SheetListBehavior.collapsedOffset) {
                        this@SheetListBehavior.stateCallback?.onSlide(absoluteLength - this@SheetListBehavior.collapsedOffset)
                    }
                }
            }

            override fun onStateChanged(view: View, newState: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(
                        view,
                        Integer.valueOf(newState),
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
                // newState 1 is STATE_DRAGGING and 2 is STATE_SETTLING; endDrag runs before the
                // settle handling below.
                if (newState == 1) {
                    this@SheetListBehavior.startDrag()
                } else if (newState == 2) {
                    this@SheetListBehavior.endDrag()
                }
                // Settle handling is skipped while locked, so a settle started by this block's own
                // A call does not trigger it again.
                if (newState == 2 && !this@SheetListBehavior.nestedScrollLocked) {
                    val absoluteLength = view.top.toFloat()

                    if (absoluteLength < this@SheetListBehavior.collapsedOffset) {
                        this@SheetListBehavior.sheetListListener?.onStateIdle()
                    }
                    // Three cases on view.top: above collapsedOffset means idle; below
                    // expandedOffset arms pendingHide and, with a listener, locks; anything
                    // between the two, inclusive, means loading.
                    if (absoluteLength < this@SheetListBehavior.collapsedOffset || absoluteLength > this@SheetListBehavior.expandedOffset) {
                        if (absoluteLength > this@SheetListBehavior.expandedOffset) {
                            this@SheetListBehavior.pendingHide = true
                            if (this@SheetListBehavior.sheetListListener != null) {
                                this@SheetListBehavior.sheetListListener?.onStateExpand()
                                this@SheetListBehavior.nestedScrollLocked = true
                            }
                        }
                    } else if (this@SheetListBehavior.sheetListListener != null) {
                        this@SheetListBehavior.sheetListListener?.onStateLoading()
                        // A receives the view height minus 95% of collapsedOffset. Example: height
                        // 1000 and collapsedOffset 300 give 1000 - 285 = 715. onStopNestedScroll
                        // later calls E(4).
                        this@SheetListBehavior.A((view.height - this@SheetListBehavior.collapsedOffset * 0.95f).toInt())
                        this@SheetListBehavior.pendingExpand = true
                        this@SheetListBehavior.nestedScrollLocked = true
                    }
                }
            }
        })

    }
}
