/*
 * Scrolls a RecyclerView that uses a StaggeredGridLayoutManager until the item at a given adapter
 * position is in view, then reports through ScrollCallback. scrollToAnchor either handles an item
 * that already heads a column at once, or starts an AnchorSmoothScroller together with an
 * AnchorScrollListener. Both of those can end the scroll, and they share the helper's anchoring
 * flag so that only the one that finishes first reports. The listener ends it when scrolling goes
 * idle. The scroller gives up after more than three seek steps, jumps with scrollToPosition and
 * reports 100 ms later through ScrollEndTask. extraData can set the alignment ("anchorPosition")
 * and the speed ("scrollSpeed").
 */
package app.evroza.scroll

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.bowl.log.SuperBowlLog
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import executor.MainThreadExecutor

class AnchorScrollHelper {
    /**
     * Set when a smooth anchor scroll starts and cleared by finishAnchorScroll; both finish paths
     * check it, so whichever runs second returns early.
     */
    private var anchoring = false

    /**
     * 滚动组件到锚点
     * 1.目标已在首个可见位置时，按需对齐顶部后直接回调
     * 2.否则平滑滚动到目标位置，寻址超过3步后直接scrollToPosition，做兜底处理
     */
    fun scrollToAnchor(
        recyclerView: RecyclerView?,
        targetPosition: Int,
        scrollCallback: ScrollCallback?,
        extraData: Map<String, Any>? = null
    ) {
        // A negative position reports false at once; a null RecyclerView or a non-staggered layout
        // manager returns below without calling the callback.
        if (targetPosition < 0) {
            scrollCallback?.onResult(false)
            return
        }
        val scrollParams = readAnchorPosition(extraData)
        val layoutManager = recyclerView?.layoutManager
        if (recyclerView == null || layoutManager !is StaggeredGridLayoutManager) {
            return
        }
        SuperBowlLog.info("AnchorScrollHelper start anchor to $targetPosition")
        // Passing null lets the layout manager allocate the array, which holds one first-visible
        // position per span, so the target counts as visible if it heads any column.
        val firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null)
        for (i in firstVisiblePositions.indices) {
            if (firstVisiblePositions[i] == targetPosition) {
                if (scrollParams == ALIGN_TOP) {
                    val targetView = layoutManager.findViewByPosition(targetPosition)
                    // top is the view's offset from the list's top edge: a top of 40 scrolls 40 px
                    // so the view reaches the top, a negative top scrolls back, and a view not
                    // found gives 0 and no scroll.
                    val deltaY = targetView?.top ?: 0
                    if (deltaY != 0) {
                        recyclerView.smoothScrollBy(0, deltaY)
                    }
                }
                // Success is reported without waiting for the alignment scroll to finish, and
                // anchoring is never set on this path.
                scrollCallback?.onResult(true)
                SuperBowlLog.info("in first visible,anchor end")
                return
            }
        }
        val scrollListener = AnchorScrollListener(
            this,
            targetPosition,
            scrollParams,
            recyclerView,
            scrollCallback,
            extraData
        )
        val scroller = AnchorSmoothScroller(
            scrollListener,
            recyclerView.context,
            this,
            targetPosition,
            scrollParams,
            recyclerView,
            scrollCallback,
            extraData
        )
        // The listener is registered before the smooth scroll starts so it can see the idle state
        // that ends it.
        recyclerView.addOnScrollListener(scrollListener)
        scroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(scroller)
        this.anchoring = true
    }

    /**
     * Converts any numeric "scrollSpeed" to Float, uses 0.6 for a missing key or a non-number, and
     * raises values below 0.6 to 0.6 (0.3 → 0.6, 1.5 → 1.5); calculateSpeedPerPixel treats the
     * result as milliseconds per pixel, so a larger value scrolls more slowly.
     */
    fun getScrollSpeed(extraData: Map<String, Any>?): Float {
        val defaultSpeed = 0.6f
        val scrollSpeed =
            extraData?.get("scrollSpeed")?.run {
                when (this) {
                    is Float -> this
                    is Double -> this.toFloat()
                    is Int -> this.toFloat()
                    is Long -> this.toFloat()
                    else -> defaultSpeed
                }
            } ?: defaultSpeed
        return if (scrollSpeed > defaultSpeed) scrollSpeed else defaultSpeed
    }

    private fun finishAnchorScroll(
        recyclerView: RecyclerView,
        scrollListener: OnScrollListener,
        scrollCallback: ScrollCallback?,
        isCallFromSmoothScroller: Boolean = false
    ) {
        // The guard makes a second call, from whichever path ends later, a no-op that neither
        // removes the listener again nor reports again.
        if (!anchoring) return
        anchoring = false
        recyclerView.removeOnScrollListener(scrollListener)
        // The scroller path reports 100 ms after its scrollToPosition jump, and the listener path
        // reports at once.
        if (isCallFromSmoothScroller) {
            // 直接跳转后延迟回调
            MainThreadExecutor.postDelayed(ScrollEndTask(scrollCallback, recyclerView), 100)
        } else {
            scrollCallback?.onResult(true)
            SuperBowlLog.info("anchor end by smooth scroll")
        }
    }

    /**
     * Ends the anchor on any transition to idle while anchoring is set; it does not check that the
     * target became visible, so every idle end counts as success.
     */
    private class AnchorScrollListener(
        private val showScrollOnScreen: AnchorScrollHelper,
        private val targetPosition: Int,
        private val scrollParams: Int,
        private val recyclerView: RecyclerView,
        private val scrollCallback: ScrollCallback?,
        private val extraData: Map<String, Any>?,
    ) : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (showScrollOnScreen.anchoring && newState == RecyclerView.SCROLL_STATE_IDLE && targetPosition >= 0) {
                showScrollOnScreen.finishAnchorScroll(
                    recyclerView,
                    this,
                    scrollCallback,
                )
            }
        }
    }

    private class AnchorSmoothScroller(
        private val scrollListener: AnchorScrollListener,
        context: Context,
        private val showScrollOnScreen: AnchorScrollHelper,
        private val targetPosition: Int,
        private val scrollParams: Int,
        private val recyclerView: RecyclerView,
        private val scrollCallback: ScrollCallback?,
        private val extraData: Map<String, Any>?,
    ) : LinearSmoothScroller(context) {
        /**
         * Only SNAP_TO_END is changed, returning the distance that centres the view in the box: a
         * view at 100–300 (centre 200) in a box of 0–1000 (centre 500) gives 300.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            return when (snapPreference) {
                // SNAP_TO_END 时按中心对齐
                SNAP_TO_END -> {
                    val viewCenter = viewStart + (viewEnd - viewStart) / 2
                    val targetCenter = boxStart + (boxEnd - boxStart) / 2
                    targetCenter - viewCenter
                }

                else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
            }
        }

        /**
         * With the default 0.6 at density 3.0 this gives 0.2 ms per pixel; a null displayMetrics
         * makes the !! throw.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // 计算每像素的滚动速度（毫秒/像素）
            val scrollSpeed = showScrollOnScreen.getScrollSpeed(extraData)
            return scrollSpeed / displayMetrics!!.density //  加速滚动速度
        }

        /**
         * ALIGN_TOP (equal to ALIGN_START) snaps the target's start to the list start; ALIGN_NONE
         * and ALIGN_END both map to SNAP_TO_END, which calculateDtToFit turns into centring; other
         * values return -1.
         */
        override fun getVerticalSnapPreference(): Int {
            return when (scrollParams) {
                ALIGN_NONE -> SNAP_TO_END
                ALIGN_TOP -> SNAP_TO_START
                ALIGN_END -> SNAP_TO_END
                else -> -1
            }
        }

        /**
         * Counts onSeekTargetStep calls, which arrive while the target is not yet laid out; each
         * scroller instance keeps its own count and never resets it.
         */
        private var stepCount = 0
        private val maxSteps = 3                           // 寻址步数上限
        override fun onSeekTargetStep(
            dx: Int,
            dy: Int,
            state: RecyclerView.State,
            action: Action
        ) {
            super.onSeekTargetStep(dx, dy, state, action)
            // On the fourth step the smooth scroll is abandoned: the listener is removed before
            // stop() so no idle state caused by stopping can reach it, the list jumps straight to
            // the target, and finishAnchorScroll takes the delayed-report path.
            stepCount++
            if (stepCount > maxSteps) {
                recyclerView.removeOnScrollListener(scrollListener)
                stop()
                recyclerView.scrollToPosition(targetPosition)
                showScrollOnScreen.finishAnchorScroll(
                    recyclerView,
                    scrollListener,
                    scrollCallback,
                    true
                )
            }
        }
    }

    /**
     * Reports success, then, if the adapter is a DynamicComponentAdapter that has a scroll
     * listener, passes that listener an idle state change directly.
     */
    private class ScrollEndTask(
        private val scrollCallback: ScrollCallback?,
        private val recyclerView: RecyclerView
    ) : Runnable {
        override fun run() {
            scrollCallback?.onResult(true)
            val adapter = recyclerView.adapter
            if (adapter is DynamicComponentAdapter) {
                adapter.scrollListener()
                    ?.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
            }
            SuperBowlLog.info("anchor end by scrollToPosition")
        }
    }

    companion object {
        const val ANCHOR_POSITION_KEY = "anchorPosition"
        /**
         * ALIGN_TOP and ALIGN_START share the value 1, so they behave the same everywhere.
         */
        const val ALIGN_TOP = 1 // 对齐到顶部
        const val ALIGN_START = 1
        const val ALIGN_END = 2
        const val ALIGN_NONE = 0

        /**
         * Truncates any numeric "anchorPosition" to Int (2.7 → 2, which is ALIGN_END); a missing
         * key or a non-number yields ALIGN_TOP.
         */
        private fun readAnchorPosition(scrollerData: Map<String, Any>?): Int {
            val anchorPosition =
                scrollerData?.get(ANCHOR_POSITION_KEY)?.run {
                    when (this) {
                        is Float -> this.toInt()
                        is Double -> this.toInt()
                        is Int -> this
                        is Long -> this.toInt()
                        else -> null
                    }
                }
            return anchorPosition ?: ALIGN_TOP/*锚定到顶部对齐*/
        }
    }
}
