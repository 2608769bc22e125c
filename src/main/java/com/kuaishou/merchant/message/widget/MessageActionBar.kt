/*
 * Extends the base action bar so the centre view can be visually centred between uneven left and
 * right views. bindViews finds the left, centre and right views and the right text view. When
 * centre adjustment is enabled, initAdjustListener adds a layout listener to the centre view. That
 * listener resets the centre margins to balance the two sides and stores the width left over in
 * adjustValue. It then posts the value to the listener that setDynamicAdjustFinishStickyListener
 * registers.
 */
package com.kuaishou.merchant.message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.velbeno.gifshow.widget.KwaiActionBar
import app.config3.ViewIds
import util.ViewFinder

class MessageActionBar : KwaiActionBar {
    private var adjustValue = 0
    private var dynamicAdjustFinishListener: DynamicAdjustFinishListener? = null

    private var rightTextView: TextView? = null

    lateinit var leftView: View
    lateinit var centerView: View
    lateinit var rightView: View

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    override fun bindViews(view: View?) {
        super.bindViews(view)
        leftView = ViewFinder.findView(view, ViewIds.left_view)
        centerView = ViewFinder.findView(view, ViewIds.center_view)
        rightView = ViewFinder.findView(view, ViewIds.right_view)
        // The cast is nullable, so the right text view may be absent, and setRightText and
        // setRightTextClick then do nothing to it.
        rightTextView = ViewFinder.findView(rightView, ViewIds.right_text) as TextView?
    }

    /**
     * 仅在开启居中调整时生效。
     */
    override fun initAdjustListener() {
        // With adjustment off, no layout listener is added, adjustValue stays 0 and no listener is
        // ever notified.
        if (!centerAdjustEnabled) {
            return
        }
        val viewTreeObserver = centerView.viewTreeObserver
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                private var lastCenterWidth = 0
                override fun onGlobalLayout() {
                    // Only a change in centre width since the last pass triggers recomputation, so
                    // repeated layout passes with a stable width leave the margins alone.
                    if (centerView.width == lastCenterWidth) {
                        return
                    }
                    lastCenterWidth = centerView.width
                    val left = leftView.right
                    // This is the space the right view takes, measured from its left edge to the
                    // bar's right coordinate.
                    val right = this@MessageActionBar.right - rightView.getLeft()
                    val params =
                        centerView.layoutParams as RelativeLayout.LayoutParams
                    // Margin goes on the narrower side. Example: bar at x=0 and 400 wide,
                    // leftView.right=80, rightView.left=360 gives right=40, so rightMargin=40 and
                    // leftMargin=0.
                    if (left >= right) {
                        params.leftMargin = 0
                        params.rightMargin = left - right
                    } else {
                        params.leftMargin = right - left
                        params.rightMargin = 0
                    }
                    // Continuing the example, 400-80-40-0-40 = 240 px of centre space remain.
                    adjustValue =
                        this@MessageActionBar.getRight() - left - right - params.leftMargin - params.rightMargin
                    // Posting delays the callback until after the current layout pass has
                    // finished.
                    centerView.post(object : Runnable {
                        override fun run() {
                            notifyAdjustFinished(this@MessageActionBar)
                        }
                    })
                }

                fun notifyAdjustFinished(messageActionBar: MessageActionBar) {
                    val listener = messageActionBar.dynamicAdjustFinishListener
                    listener?.onAdjustFinished(messageActionBar.adjustValue)
                }
            })
        }
    }

    fun setDynamicAdjustFinishStickyListener(listener: DynamicAdjustFinishListener) {
        dynamicAdjustFinishListener = listener
        // Sticky delivery: a value already computed is passed to the new listener at once. A zero
        // value counts as not computed, so the listener then waits for the next adjustment.
        if (adjustValue != 0) {
            listener.onAdjustFinished(adjustValue)
        }
    }

    // 设置右侧文本，并隐藏右侧按钮
    fun setRightText(@StringRes resId: Int) {
        rightTextView?.let {
            it.setText(resId)
            it.visibility = View.VISIBLE
        }
        rightButton?.visibility = GONE
    }

    fun setRightTextClick(listener: View.OnClickListener){
        rightTextView?.setOnClickListener(listener)
    }

    fun interface DynamicAdjustFinishListener {
        /** @param adjustValue 居中调整后中间区域剩余的宽度 */
        fun onAdjustFinished(adjustValue: Int)
    }
}
