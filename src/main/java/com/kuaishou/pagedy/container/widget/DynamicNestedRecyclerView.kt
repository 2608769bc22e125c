package com.kuaishou.pagedy.container.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import java.lang.ref.WeakReference

/**
 * The RecyclerView of a list nested in the page's root list. While bound it asks its adapter for
 * the next page whenever its last item comes on screen, and it remembers the root list it sits in.
 */
open class DynamicNestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var rootRecyclerRef: WeakReference<DynamicRootRecyclerView>? = null
    private var bound = false

    private val loadMoreListener = object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            checkLoadMore()
        }
    }

    /** Starts watching the scroll for load more; binding twice keeps one listener. */
    fun bind() {
        if (!bound) {
            addOnScrollListener(loadMoreListener)
            bound = true
        }
    }

    /** Stops watching the scroll and forgets the root list. */
    fun release() {
        removeOnScrollListener(loadMoreListener)
        bound = false
        rootRecyclerRef = null
        stopScroll()
    }

    fun setRootRecyclerView(rootRecyclerView: DynamicRootRecyclerView?) {
        rootRecyclerRef = rootRecyclerView?.let { WeakReference(it) }
    }

    fun getRootRecyclerView(): DynamicRootRecyclerView? = rootRecyclerRef?.get()

    /** Asks the adapter for the next page when the last item of the list is on screen. */
    fun checkLoadMore() {
        val componentAdapter = adapter as? DynamicComponentAdapter ?: return
        val count = componentAdapter.itemCount
        if (count <= 0) {
            return
        }
        val lastVisible = when (val manager = layoutManager) {
            is StaggeredGridLayoutManager ->
                manager.findLastVisibleItemPositions(null).maxOrNull() ?: NO_POSITION
            is androidx.recyclerview.widget.LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> NO_POSITION
        }
        if (lastVisible != NO_POSITION && lastVisible >= count - 1) {
            componentAdapter.loadMore()
        }
    }

    /** After the first layout: ends any scroll left over and lets the list scroll nested in its root. */
    fun prepareScroll() {
        stopScroll()
        isNestedScrollingEnabled = true
    }

    /** Reassigns the grid spans and lays the list out again, e.g. after items were appended. */
    fun updateLayout() {
        (layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
        requestLayout()
    }
}
