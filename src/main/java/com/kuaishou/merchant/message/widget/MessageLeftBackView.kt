/*
 * Groups a back button and an unread count into one touch target. It intercepts every touch event,
 * so child views never receive them. A click on the container is forwarded to the back button's
 * own click handling. While pressed, both children are dimmed together.
 */
package com.kuaishou.merchant.message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.config3.ViewIds
import util.ViewFinder

class MessageLeftBackView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    lateinit var leftButton: View
    lateinit var unreadCountView: View
    override fun onFinishInflate() {
        super.onFinishInflate()
        leftButton = ViewFinder.findView(this, ViewIds.left_btn)
        unreadCountView = ViewFinder.findView(this, ViewIds.unread_count)
        // The click is forwarded through performClick, so whatever listener is set on leftButton
        // decides the action.
        setOnClickListener { performLeftClick(this, it) }
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Both children go to half opacity while pressed and return to full opacity on release.
        val alpha = if (pressed) 0.5f else 1f
        leftButton.alpha = alpha
        unreadCountView.alpha = alpha
    }

    //拦截子View的触摸事件，由整个View处理点击
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    private fun performLeftClick(messageLeftBackView: MessageLeftBackView, view: View?) {
        messageLeftBackView.leftButton.performClick()
    }
}
