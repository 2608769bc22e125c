/*
 * Saves and restores the scroll position of a fragment's nested list component.
 * syncTabScrollOffset reads the list's first visible item and stores it on the
 * ComponentListAdapter of a multi-tab view's pager: the position goes into lastVisiblePos and the
 * item's pixel top goes into firstVisiblePos. restoreScrollPosition later scrolls a staggered
 * ListLayoutManager back to that position and stores the top in the manager's offset field.
 * resetLayoutOffset applies that offset once scrolling is idle. A value of -1 in the adapter
 * fields means nothing is saved.
 */
package app.evroza.scroll

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.bowl.component.ComponentListAdapter
import app.feed.list.ListLayoutManager
import app.viewutil.getFirstVisibleItemPos
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.PageDyComponentApi
import com.kuaishou.pagedy.container.component.DynamicNestListComponent
import com.kuaishou.pagedy.container.widget.DynamicMultiTabsView

object TabScrollSyncHelper {
    /**
     * 记录列表首个可见位置及其顶部偏移
     */
    fun syncTabScrollOffset(multiTabsView: DynamicMultiTabsView, fromFragment: Fragment?) {
        // Nothing is saved if no matching component, no RecyclerView or no ComponentListAdapter is
        // found.
        val listComponent = PageDyComponentApi.findComponent(fromFragment, NestListFilter)
        val nestComponent = listComponent as? DynamicNestListComponent
        if (nestComponent != null) {
            val recyclerView = nestComponent.findRecyclerView()
            if (recyclerView != null) {
                val tabAdapter = multiTabsView.viewPager2.adapter as? ComponentListAdapter
                val firstVisiblePos = recyclerView.getFirstVisibleItemPos()
                tabAdapter?.lastVisiblePos = firstVisiblePos
                val firstVisibleView =
                    recyclerView.layoutManager?.findViewByPosition(firstVisiblePos)
                // Holds a pixel top rather than a position; it is 0 when the view is not laid out.
                tabAdapter?.firstVisiblePos = firstVisibleView?.top ?: 0
            }
        }
    }

    /**
     * 恢复记录的滚动位置
     */
    fun restoreScrollPosition(indexAdapter: ComponentListAdapter, targetLayoutManager: ListLayoutManager) {
        if (targetLayoutManager !is StaggeredGridLayoutManager) {
            return
        }
        val lastVisiblePos = indexAdapter.lastVisiblePos
        if (lastVisiblePos >= 0) {
            // A saved position past the end (position 10 with 6 items) goes to the last item, 5,
            // or to 0 for an empty list, and the saved top is dropped.
            if (targetLayoutManager.itemCount <= lastVisiblePos && targetLayoutManager.itemCount >= 0) {
                targetLayoutManager.scrollToPositionWithOffset(
                    maxOf(0, targetLayoutManager.itemCount - 1),
                    0
                )
            } else {
                targetLayoutManager.scrollToPositionWithOffset(lastVisiblePos, 0)
                // The top is only stored here; resetLayoutOffset shifts the children by it later.
                targetLayoutManager.offset = indexAdapter.firstVisiblePos
            }
            // Resetting both fields to -1 makes a saved position restore at most once.
            indexAdapter.lastVisiblePos = -1
            indexAdapter.firstVisiblePos = -1
        }
    }

    /**
     * 滚动停止时补偿偏移并清零
     */
    fun resetLayoutOffset(layoutManager: ListLayoutManager, state: Int) {
        // Any other state or layout manager still clears offset below, which drops a pending
        // shift; a saved top of -40 moves the children up 40 px.
        if (state == RecyclerView.SCROLL_STATE_IDLE &&
            layoutManager.offset != 0 &&
            layoutManager is StaggeredGridLayoutManager
        ) {
            layoutManager.offsetChildrenVertical(layoutManager.offset)
        }
        layoutManager.offset = 0
    }

    object NestListFilter : PageDyComponentApi.ComponentFilter {
        override fun match(component: Component): Boolean {
            return component is DynamicNestListComponent
        }
    }
}
