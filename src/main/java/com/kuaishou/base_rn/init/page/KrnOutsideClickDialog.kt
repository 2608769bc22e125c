/*
 * A dialog that treats a touch outside its window as an outside click: it tells a registered
 * listener and then cancels itself if canceledOnTouchOutside is set. onTouchEvent drives this
 * through isOutsideTouch, and setCanceledOnTouchOutside only stores the flag in this class.
 */
package com.kuaishou.base_rn.init.page

import android.content.Context
import android.view.MotionEvent
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import dialog.ThemedDialog

/**
 * @Description: 底部弹窗区分内外部点击
 */
class KrnOutsideClickDialog : ThemedDialog {
    private var outsideClickListener: OnOutSideClickListener? = null
    private var canceledOnTouchOutside = false

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    fun isOutsideTouch(event: MotionEvent): Boolean {
        val result = PatchProxy.applyOneRefs(
            event,
            this,
            KrnOutsideClickDialog::class.java,
            "3"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // For example, with a 1080x600 decor view, an event at y = 700 is outside; when there is
        // no window, every touch counts as inside.
        val x: Int = event.x.toInt()
        val y: Int = event.y.toInt()
        var insideWindow = true
        if (window != null) {
            // The touch counts as outside when it falls beyond the decor view bounds
            val decorView = window!!.decorView
            if (x < 0 || y < 0 || x > decorView.width || y > decorView.height) {
                insideWindow = false
            }
        }
        return !insideWindow
    }
    fun setOutsideClickListener(listener: OnOutSideClickListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KrnOutsideClickDialog::class.java, "2")) return
        outsideClickListener = listener
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = PatchProxy.applyOneRefs(event, this, KrnOutsideClickDialog::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as Boolean
        if (isShowing) {
            // && binds tighter than ||, so this matches an outside ACTION_UP or any
            // ACTION_OUTSIDE; the listener's return value is not used.
            if (event.action == MotionEvent.ACTION_UP && isOutsideTouch(event) || event.action == MotionEvent.ACTION_OUTSIDE) {
                outsideClickListener?.consumeOutsideClick()
                if (canceledOnTouchOutside) {
                    cancel()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
    override fun setCanceledOnTouchOutside(c: Boolean) {
        // The flag is not passed to the superclass, so cancelling on an outside touch is decided
        // only in onTouchEvent above.
        canceledOnTouchOutside = c
    }
    interface OnOutSideClickListener {
        fun consumeOutsideClick(): Boolean
    }
}
