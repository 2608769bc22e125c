/*
 * Pager whose programmatic smooth scrolls run three times slower. When detached from the window,
 * it jumps to currentItem if that page lies after the first attached child.
 */
package com.kuaishou.biz_home.homepage.view.banner

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

import com.kwai.library.widget.viewpager.RecyclerViewPager

class SlowScrollRecyclerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerViewPager(context, attrs, defStyleAttr)  {

    override fun smoothScrollToPosition(position: Int) {
        super.smoothScrollToPosition(position)
        // Requires a LinearLayoutManager, because the cast fails otherwise.
        val layoutManager = layoutManager as LinearLayoutManager
        val dragscoller = object : LinearSmoothScroller(context){
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The base value is milliseconds per pixel, so tripling it makes each scroll take
                // three times as long.
                return super.calculateSpeedPerPixel(displayMetrics) * 3f
            }
        }
        dragscoller.targetPosition = position
        // Starting this scroller replaces the one started by the super call above.
        layoutManager.startSmoothScroll(dragscoller)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(layoutManager != null){
            if(childCount < 2){
                return
            }
            val firstPosition = getChildLayoutPosition(getChildAt(0))
            val lastPosition = getChildLayoutPosition(getChildAt(childCount - 1))
            // Example: with children at positions 3 to 5, currentItem 4 jumps to 4, while
            // currentItem 3 is left as is.
            if(firstPosition < currentItem && currentItem <= lastPosition){
                scrollToPosition(currentItem)
            }
        }
    }
}
