/*
 * Lays out RecyclerView items in left-to-right rows that wrap when the next item would pass the
 * view's width, and can cap the number of rows. setIndex stores that cap in maxLines, where -1
 * means no cap. onLayoutChildren places items from position 0 and, when the cap is hit, records in
 * stopPosition the last position it laid out. getIndex reports that position, or the last adapter
 * position when nothing was cut. Auto-measure lets the RecyclerView size itself to the rows.
 */
package com.kwai.biz_search.search.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import ui.decoration.IndexAccessor

class FallLayoutManager : RecyclerView.LayoutManager(), IndexAccessor {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val result = PatchProxy.apply(null, this, FallLayoutManager::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as RecyclerView.LayoutParams
        }
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }


    private var addedCount = 0
    /**
     * -1 means the last pass placed every item.
     */
    private var stopPosition = -1

    private var maxLines = -1

    override fun setIndex(maxLines: Int) {
        this.maxLines = maxLines
    }

    override fun getIndex(): Int {
        val result = PatchProxy.apply(null, this, FallLayoutManager::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // With no cut and an itemCount of 0, this returns -1.
        return if (stopPosition == -1) itemCount - 1 else stopPosition
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (PatchProxy.applyVoidTwoRefs(recycler, state, this, FallLayoutManager::class.java, "2")) {
            return;
        }
        // Every pass scraps all views and lays out again from position 0, with no scroll offset.
        detachAndScrapAttachedViews(recycler)
        val width = width
        val count = itemCount
        var lineWidth = 0
        var lineHeight = 0
        var lineTop = 0
        stopPosition = -1
        for (i in 0 until count) {
            stopPosition = -1
            val view: View = recycler.getViewForPosition(i)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            lineWidth += w
            // When the item fits, its right edge is the running lineWidth. With a width of 100 and
            // items 60 wide, item 0 spans 0..60.
            if (lineWidth <= width) {
                addView(view)
                addedCount += 1
                lineHeight = Math.max(lineHeight, h)
                layoutDecorated(view, lineWidth - w, lineTop, lineWidth, lineTop + h)
            } else {
                // lineHeight is still 0 here only when nothing has been placed yet, which means
                // the very first item is wider than the view.
                if (lineHeight == 0) {
                    lineHeight = h
                }
                lineTop += lineHeight
                // The cap compares the new row's top with the current item's height times
                // (maxLines - 1). Take maxLines 2, height 40, width 100 and items 60 wide: item 1
                // opens a row at top 40, which is not above 40, so it is kept. Item 2 would open a
                // row at 80, which is above 40, so stopPosition becomes 1 and item 2 is never
                // added.
                if (lineTop > h * (maxLines - 1) && maxLines != -1) {
                    // stop layout if line > maxLines
                    stopPosition = i - 1
                    return
                }
                addView(view)
                addedCount += 1
                lineHeight = h
                lineWidth = w
                layoutDecorated(view, 0, lineTop, w, lineTop + lineHeight)
            }
        }
    }
}
