/*
 * Vertical LinearLayout that detects a long press anywhere over itself or its children.
 * ACTION_DOWN posts a runnable on the main looper after the system long-press timeout. Movement
 * beyond touch slop, ACTION_UP or ACTION_CANCEL removes that runnable. Events reach handleTouch
 * through onInterceptTouchEvent, which sees child gestures, and through onTouchEvent, which sees
 * this view's own gestures. When the runnable fires, it gives haptic feedback, performs a long
 * click, calls the listener and dispatches a synthetic cancel.
 */
package com.kuaishou.merchant.core.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout

class LongPressLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        orientation = VERTICAL
    }

    // 窗口移除时清理任务
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending long-press runnable so it cannot fire after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Uses the main looper so the runnable always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var longPressTriggered = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Distance in pixels, scaled for screen density, that a finger may drift before the press
     * counts as a move.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var longPressListener: (() -> Unit)? = null

    // 长按执行任务
    private val longPressRunnable = Runnable {
        triggerLongPress()
    }

    // 触发长按事件
    private fun triggerLongPress() {
        longPressTriggered = true
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        performLongClick()
        longPressListener?.invoke()
        // 取消事件传递，避免后续点击
        val cancelEvent = MotionEvent.obtain(
            0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0
        )
        // Sent through the group's own dispatch, so any child handling the gesture receives the
        // cancel.
        super.dispatchTouchEvent(cancelEvent)
        cancelEvent.recycle()
    }

    /**
     * Also overrides the View method, so framework calls reset the flag and remove the pending
     * runnable as well.
     */
    override fun cancelLongPress() {
        handler.removeCallbacks(longPressRunnable)
        longPressTriggered = false
    }

    private fun handleTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Resets on every new gesture so a previous long press does not leak into this
                // one.
                longPressTriggered = false
                // 延迟执行长按检测
                handler.postDelayed(
                    longPressRunnable,
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
            }
            MotionEvent.ACTION_MOVE -> {
                // 如果移动距离超过阈值，取消长按
                if (hasMovedBeyondSlop(event)) {
                    cancelLongPress()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                cancelLongPress()
            }
        }
    }

    private fun hasMovedBeyondSlop(event: MotionEvent): Boolean {
        val dx = event.x - downX
        val dy = event.y - downY
        // Compares squared distances to avoid a square root: with a slop of 8, a move of (6, 6)
        // gives 72 > 64 and cancels.
        return dx * dx + dy * dy > touchSlop * touchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        // 如果长按已触发，拦截事件
        return longPressTriggered
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        // ACTION_DOWN was already handled in onInterceptTouchEvent, so skipping it here avoids
        // posting the runnable twice.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) {
            handleTouch(event)
        } else if (!handled) {
            // No further events of this gesture will arrive, so the pending check is dropped.
            cancelLongPress()
        }
        return handled
    }

    fun setOnLongPressListener(listener: () -> Unit) {
        longPressListener = listener
    }
}
