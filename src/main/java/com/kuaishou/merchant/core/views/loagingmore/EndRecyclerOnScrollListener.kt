/*
 * Scroll listener that calls onLoadMore once scrolling settles, when the last item is fully
 * visible and the most recent scroll delta was downward in content.
 */
package com.kuaishou.merchant.core.views.loagingmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndRecyclerOnScrollListener : RecyclerView.OnScrollListener() {
    var isSlidingUpward = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val manager = recyclerView.layoutManager

        // 停止滚动时，若最后一项完全可见且是向上滑动，则加载更多
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager is LinearLayoutManager) {
            val lastVisibleItemPostion = manager.findLastCompletelyVisibleItemPosition()
            val itemCount = manager.itemCount
            // For example, with 20 items the last fully visible position must be 19.
            if (lastVisibleItemPostion == itemCount - 1 && isSlidingUpward) {
                onLoadMore()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // dy 大于 0 表示向上滑动
        isSlidingUpward = dy > 0
    }

    abstract fun onLoadMore()
}
