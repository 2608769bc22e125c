/*
 * Decides when list items should be reported as exposed, using how far a tracked view reaches
 * toward the bottom of the list. Call init once with the RecyclerView and set layoutManager. Then,
 * while scrolling, pass visible views to trackView until one qualifies and becomes the anchor.
 * After that, shouldExpose turns true, but in multi-column layouts only after a position reaches
 * the anchor. Calling finish stops all reporting for good.
 */
package app.feed.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.screen.ScreenUtils

/**
 *  滚动时跟踪 item 曝光，满足可见比例条件后触发埋点
 */

internal class FrameStore(private val context: Context, private val ratio: Double) {
    /**
     * Global Y coordinate of the list's bottom edge, or the screen height when that cannot be
     * measured.
     */
    private var listBottom = 0
    var itemHeight = 0
        private set
    var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * null means init has not run, false means tracking is active, and true means finished.
     */
    var done: Boolean? = null
        private set
    private var spanAdjusted = false
    /**
     * Child index of the view that met the threshold, or -1 until one does.
     */
    private var anchorIndex = -1

    /**
     * 初始化曝光跟踪，仅首次调用生效
     */
    public fun init(recyclerView: RecyclerView?) {
        // 已初始化则跳过
        if (done != null) {
            return
        }
        // 标记为未完成
        done = false
        recyclerView?.let {
            val rect = Rect()
            it.getGlobalVisibleRect(rect)
            listBottom = rect.bottom
        }
        // 取不到列表底部时退回屏幕高度
        if (listBottom <= 0) {
            listBottom = ScreenUtils.getScreenSize(context).y
        }
        anchorIndex = -1
    }

    /**
     *
     * 滚动时判断在可见列表的item是否要跟踪曝光
     */
    public fun trackView(view: View) {
        if (done == null || done == true) {
            return
        }

        if (listBottom <= 0) {
            return
        }

        // Only the first qualifying view sets the anchor; later calls do nothing.
        if (anchorIndex >= 0) {
            return
        }

        val layoutManager = layoutManager ?: return

        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // This is the view's bottom in global coordinates, as if it were fully laid out. For
        // example, with listBottom 2000, a height of 400 and a ratio of 0.5, the threshold is
        // 1800, so a view whose top is at 1500 (bottom 1900) qualifies.
        val visibleHeight = rect.top + view.height
        val ready = visibleHeight > listBottom - view.height * ratio

        if (ready) {
            val childCount = layoutManager.childCount
            for (i in 0 until childCount ) {
                val childView: View? = layoutManager.getChildAt(i)
                if (childView != view) {
                    continue
                }
                if (layoutManager.spanCount > 1) {
                    // 多列时锚点后移一位，并等待布局位置到达锚点
                    anchorIndex = i + 1
                    spanAdjusted = true
                } else {
                    anchorIndex = i
                    spanAdjusted = false
                }
                itemHeight = view.height
            }

        }
    }

    /**
     * 判断该位置是否应触发曝光埋点上报
     *
     * @param position 布局位置
     */
    public fun shouldExpose(position: Int): Boolean {
        if (done == null || done == true) {
            return false
        }

        if (anchorIndex < 0) {
            return false
        }

        if (listBottom <= 0) {
            return false
        }

        val index = position
        // 布局位置达到锚点时重置，等待下一轮触发上报
        if (spanAdjusted) {
            // For example, with anchorIndex 3, positions 0–2 return false and keep waiting.
            // Position 3 clears the flag but still returns false, and the next call returns true.
            if (index >= anchorIndex) {
                // 切换已调整
                spanAdjusted = false
            }
            return false
        }

        // Once active with an anchor and no pending adjustment, every position qualifies.
        return true
    }

    fun finish() {
        if (done != null && done != true) {
            // 标记完成，此后不再触发曝光
            done = true
        }
    }

}
