/*
 * Keeps activity.bigPromotionView horizontally centred on an anchor view. On each global layout
 * pass it reads the anchor's window position and shifts the target sideways by the gap between the
 * two centres.
 */
package com.kuaishou.biz_misc

import android.view.View
import android.view.ViewTreeObserver
import com.kwai.robust.PatchProxy
import kotlin.math.abs

class GuideGifLayoutListener(private val anchor: View, private val activity: MainActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        if (PatchProxy.applyVoid(
                null,
                this,
                GuideGifLayoutListener::class.java,
                "1"
            )
        ) return
        val anchorXy = intArrayOf(0, 0)
        anchor.getLocationInWindow(anchorXy)
        activity.bigPromotionView?.let {
            //target指向view的中心为 左上+宽高/2
            val targetCenterX = it.left + it.width / 2
            //移动到elementCenterX - anchor的偏移量
            val offset = anchorXy[0] + anchor.width / 2 - targetCenterX
            // Example: the anchor is at x 100 with width 40, so its centre is 120. The target has
            // left 50 and width 60, so its centre is 80. The offset of 40 moves the target to left
            // 90, right 150. A null view skips the move.
            it.layout(
                it.left + offset,
                it.top,
                it.right + offset,
                it.bottom
            )
        }
    }
}
