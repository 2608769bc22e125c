package com.kuaishou.pagedy.container.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kwai.library.widget.refresh.RefreshLayout

/**
 * The page's root list: a pull-to-refresh layout around the list's RecyclerView, with a layer on
 * top of it that holds the view kept at the top (the ceiling) once the tab at the list's end
 * reaches the top.
 */
open class DynamicRootListContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val isRoot: Boolean = false
) : RefreshLayout(context, attrs) {

    val rootRecyclerView: DynamicRootRecyclerView = DynamicRootRecyclerView(context)

    val ceilingViewContainer: FrameLayout = FrameLayout(context)

    /** Told whether the ceiling view is to be shown; null while no ceiling is set up. */
    var ceilingListener: ((Boolean) -> Unit)? = null

    /** Positions farther than this are jumped to before scrolling smoothly. */
    var smoothingThreshold: Int = 5

    private var tabCeilingHeight = 0
    private var enableRealMounting = false
    private var ceilingShown = false
    private val refreshStatusListeners = mutableListOf<OnRefreshStatusListener>()
    private var ownStatusListener: OnRefreshStatusListener? = null

    private val ceilingWatcher = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateCeiling()
        }
    }

    init {
        val content = FrameLayout(context)
        content.addView(
            rootRecyclerView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        ceilingViewContainer.visibility = View.GONE
        content.addView(
            ceilingViewContainer,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        rootRecyclerView.addOnScrollListener(ceilingWatcher)
        super.setOnRefreshStatusListener(object : OnRefreshStatusListener {
            override fun pullProgress(percent: Float, offset: Float, isLock: Boolean) {
                statusListeners().forEach { it.pullProgress(percent, offset, isLock) }
            }

            override fun pullToRefresh() {
                statusListeners().forEach { it.pullToRefresh() }
            }

            override fun refreshStart() {
                statusListeners().forEach { it.refreshStart() }
            }

            override fun refreshComplete() {
                statusListeners().forEach { it.refreshComplete() }
            }

            override fun releaseToRefresh() {
                statusListeners().forEach { it.releaseToRefresh() }
            }
        })
    }

    private fun statusListeners(): List<OnRefreshStatusListener> =
        listOfNotNull(ownStatusListener) + refreshStatusListeners

    var adapter: RecyclerView.Adapter<*>?
        get() = rootRecyclerView.adapter
        set(value) {
            rootRecyclerView.adapter = value
        }

    var layoutManager: RecyclerView.LayoutManager?
        get() = rootRecyclerView.layoutManager
        set(value) {
            rootRecyclerView.layoutManager = value
        }

    fun addScrollListener(listener: RecyclerView.OnScrollListener) {
        rootRecyclerView.addOnScrollListener(listener)
    }

    fun removeScrollListener(listener: RecyclerView.OnScrollListener) {
        rootRecyclerView.removeOnScrollListener(listener)
    }

    /** The listener of the list's own pull to refresh (one; a new one replaces the old). */
    fun setSetOnRefreshStatusListener(listener: OnRefreshStatusListener?) {
        ownStatusListener = listener
    }

    fun addRefreshStatusListener(listener: OnRefreshStatusListener) {
        if (!refreshStatusListeners.contains(listener)) {
            refreshStatusListeners.add(listener)
        }
    }

    fun setTabCeilingHeight(height: Int) {
        tabCeilingHeight = height
        ceilingViewContainer.minimumHeight = height
    }

    fun getTabCeilingHeight(): Int = tabCeilingHeight

    fun setEnableRealMounting(enable: Boolean) {
        enableRealMounting = enable
    }

    fun isEnableRealMounting(): Boolean = enableRealMounting

    /** The tab (the list's last item) was scrolled to the top: the ceiling shows. */
    fun onTabAnchored() {
        setCeilingShown(true)
    }

    private fun updateCeiling() {
        val itemCount = rootRecyclerView.adapter?.itemCount ?: 0
        if (itemCount == 0) {
            setCeilingShown(false)
            return
        }
        val last = rootRecyclerView.layoutManager?.findViewByPosition(itemCount - 1)
        setCeilingShown(last != null && last.top <= 0)
    }

    private fun setCeilingShown(shown: Boolean) {
        if (ceilingShown == shown) {
            return
        }
        ceilingShown = shown
        ceilingListener?.invoke(shown)
    }

    /** Scrolls to [position]: jumps near it first when it is more than [threshold] items away. */
    fun anchorToPosition(position: Int, threshold: Int) {
        val first = when (val manager = rootRecyclerView.layoutManager) {
            is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(null).minOrNull() ?: 0
            else -> 0
        }
        if (Math.abs(position - first) > threshold) {
            rootRecyclerView.scrollToPosition(if (position > first) position - threshold else position + threshold)
        }
        rootRecyclerView.smoothScrollToPosition(position)
    }

    /** Lets go of the list: listeners, ceiling and adapter. */
    fun release() {
        rootRecyclerView.clearOnScrollListeners()
        refreshStatusListeners.clear()
        ownStatusListener = null
        ceilingListener = null
        ceilingViewContainer.removeAllViews()
        rootRecyclerView.adapter = null
    }
}
