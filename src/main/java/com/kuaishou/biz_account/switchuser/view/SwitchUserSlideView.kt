/*
 * A slide row whose second view, the part uncovered by sliding, starts fully transparent and fades
 * in with the scroll position. While open, it keeps ancestors from taking over the gesture, but
 * lets a press that lands outside the second view go to the children.
 */
package com.kuaishou.biz_account.switchuser.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.kwai.library.widget.scrollview.HorizontalSlideView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.math.min
import util.ScreenUtils

class SwitchUserSlideView : HorizontalSlideView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        if (PatchProxy.applyVoid(null, this, SwitchUserSlideView::class.java, "1")) {
            return
        }
        super.onFinishInflate()
        // Hidden from the start, once inflation has created the second view; onScrollChanged
        // raises its alpha again.
        getSecondView()?.alpha = 0f
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val applyOneRefs =
            PatchProxy.applyOneRefs(event, this, SwitchUserSlideView::class.java, "3")
        // A result other than the PatchProxyResult class marker means the hook handled the event,
        // and its Boolean is returned.
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as Boolean
        }
        if (isSlideOpen()) {
            // Asks the parent chain not to intercept while the row is open, so the row keeps the
            // gesture.
            requestDisallowInterceptTouchEvent(true)
            // While open, a press outside the action area is left to the children
            if (!ScreenUtils.isInView(secondView, event) && event.actionMasked == MotionEvent.ACTION_DOWN) {
                return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onScrollChanged(scrollX: Int, top: Int, oldLeft: Int, oldTop: Int) {
        if (PatchProxy.isSupport(SwitchUserSlideView::class.java)) {
            if (PatchProxy.applyVoidFourRefs(
                    scrollX,
                    top,
                    oldLeft,
                    oldTop,
                    this,
                    SwitchUserSlideView::class.java,
                    "2"
                )
            ) {
                return
            }
        }
        // The parent's scroll handling runs first; the alpha below then follows the new position,
        // for example scrollX 10 gives 0.5, and 20 or more is capped at 1.
        super.onScrollChanged(scrollX, top, oldLeft, oldTop)
        // Fade the action area in over the first 20px of scrolling
        getSecondView()?.alpha = min(1f, getScrollX() / 20f)
    }
}
